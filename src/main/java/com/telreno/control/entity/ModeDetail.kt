/*
 * Wraps the model-detail response: the common status fields plus optional ModeData.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

class ModeDetail : BaseResponse() {
    var data: ModeData? = null
}
