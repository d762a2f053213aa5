/*
 * Constraint block that aligns the element's top with the given reference's top and its start with
 * the given vertical anchor, keeping it on the reference's row.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class SnTopGuidelineStartConstraint(
        private val tvSn : ConstrainedLayoutReference,
        private val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvSn.top)
        constrainAs.start.linkTo(guidelineStart)
    }
}
