/*
 * Places an element right below tvNote, with its start edge aligned to tvParam's start so that it
 * shares tvParam's column.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NoteParamConstraints(val tvNote: ConstrainedLayoutReference, val tvParam: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(tvNote.bottom)
            start.linkTo(tvParam.start)
        }
    }
}
