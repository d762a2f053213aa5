/*
 * Holds the code, message and time fields every response type inherits.
 */
package com.telreno.control.http

/**
 * 主体数据格式
 */
open class BaseResponse {
    var code: Int = 0
    var msg: String = ""
    var time: String = ""
}
