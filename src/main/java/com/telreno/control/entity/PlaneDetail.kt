/*
 * Wraps the plane lookup response: the common status fields plus optional Detail.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

//机型信息 型号保存
class PlaneDetail : BaseResponse() {
    var data: Detail? = null
}
