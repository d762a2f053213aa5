/*
 * Constraint block that stacks the element directly below the given reference; its start is linked
 * to the parent's start, with no end constraint.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleBelowConstraint(private val tvTitle : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
