/*
 * Places an element just below tvInfo1 and aligns its start edge with tvParam's start, so it lines
 * up in the same column as tvParam.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InfoParamConstraints(val tvInfo1: ConstrainedLayoutReference, val tvParam: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(tvInfo1.bottom)
            start.linkTo(tvParam.start)
        }
    }
}
