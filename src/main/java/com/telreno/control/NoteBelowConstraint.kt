package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the next row under tvNote, back at the parent's start, continuing the vertical stack.
 */
class NoteBelowConstraint(private val tvNote: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvNote.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
