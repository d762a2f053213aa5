/*
 * Constraint block that places the element beneath the given reference with its start pinned to
 * the parent's start edge.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SnBelowConstraint(private val tvSn : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvSn.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
