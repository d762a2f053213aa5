/*
 * Constraint block that stacks the element under the given reference's bottom edge and aligns its
 * start with the parent's start.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameBelowConstraint(private val tvName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvName.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
