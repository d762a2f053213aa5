/*
 * Wraps the password-help response, defaulting data to an empty help entry.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

class PwdHelpDataEntity(var data: PwdHelpData = PwdHelpData()) : BaseResponse()
