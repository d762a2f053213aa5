/*
 * Constraint block that puts the element level with the given reference's top and starts it at a
 * vertical anchor such as a start guideline.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class NoteTopGuidelineStartConstraint(
        private val tvNote: ConstrainedLayoutReference,
        private val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor
    ) : (ConstrainScope) -> Unit {
        /**
         * Sets only top and start, so the element's end and bottom stay free.
         */
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.top.linkTo(tvNote.top)
            constrainAs.start.linkTo(guidelineStart)
        }
}
