/*
 * Puts an element on the same top line as tvNote, starting at the start guideline; only top and
 * start are set, so its width follows its content.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class NoteConstraints(val tvNote: ConstrainedLayoutReference, val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(tvNote.top)
            start.linkTo(guidelineStart)
        }
    }
}
