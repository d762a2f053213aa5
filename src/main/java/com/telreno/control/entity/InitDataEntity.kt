/*
 * Response wrapper whose init payload defaults to an empty InitData instead of null.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

class InitDataEntity(
    var data: InitData = InitData()
): BaseResponse() {
}
