/*
 * Stateless constraint block that pins the element to the parent's top and centers it horizontally
 * between the parent's start and end.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope

object TopStartEndParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
