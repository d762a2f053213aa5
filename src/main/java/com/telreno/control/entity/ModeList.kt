/*
 * Wraps the model-list response: the common status fields plus a list.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

// 模型列表
class ModeList : BaseResponse() {
    var data: List<Mode> = mutableListOf()
}
