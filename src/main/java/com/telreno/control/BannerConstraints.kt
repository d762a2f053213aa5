/*
 * Constraint block that puts an element directly below ivBanner, aligned to ivBanner's start edge;
 * no end anchor is set, so it is not centred.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Banner的布局约束
 * @param ivBanner ConstrainedLayoutReference
 */
class BannerConstraints(private val ivBanner: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(ivBanner.bottom)
            start.linkTo(ivBanner.start)
        }
    }
}
