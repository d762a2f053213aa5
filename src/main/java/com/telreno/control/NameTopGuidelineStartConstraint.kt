/*
 * Constraint block that top-aligns the element with the given reference and starts it at the
 * passed vertical anchor.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Both arguments must come from the same ConstraintLayout scope that applies this block.
 */
class NameTopGuidelineStartConstraint(
        private val tvName: ConstrainedLayoutReference,
        private val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor
        ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvName.top)
        constrainAs.start.linkTo(guidelineStart)
    }
}
