/*
 * Aligns an element's top with tvInfo's top and stretches it from the start guideline to the
 * parent's end.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class InfoConstraints(val tvInfo: ConstrainedLayoutReference, val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(tvInfo.top)
            start.linkTo(guidelineStart)
            end.linkTo(parent.end)
            // fillToConstraints sizes the width to the span between guidelineStart and parent.end
            // instead of to the content.
            width = Dimension.fillToConstraints
        }
    }
}
