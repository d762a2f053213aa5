/*
 * Response wrapper that adds a nullable article payload to the inherited BaseResponse fields.
 */
package com.telreno.control.entity

import com.telreno.control.http.BaseResponse

class ArticleDetail: BaseResponse() {
    var data: Article? = null
}
