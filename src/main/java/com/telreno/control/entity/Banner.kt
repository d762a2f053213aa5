/*
 * Data class for one banner's numeric id, image and title, all defaulted.
 */
package com.telreno.control.entity

data class Banner(
    var banner_id: Int = 0,
    var banner_image: String = "",
    var banner_title: String = "",
)
