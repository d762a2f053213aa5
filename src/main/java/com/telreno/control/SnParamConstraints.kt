/*
 * Places an element directly below tvSn with its start edge aligned to tvParam's start.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sn参数的布局约束
 * @param tvSn ConstrainedLayoutReference
 * @param tvParam ConstrainedLayoutReference
 */
class SnParamConstraints(val tvSn: ConstrainedLayoutReference, val tvParam: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The vertical position comes from tvSn, while the horizontal column comes from
            // tvParam.
            top.linkTo(tvSn.bottom)
            start.linkTo(tvParam.start)
        }
    }
}
