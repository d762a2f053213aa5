/*
 * Stateless constraint block that links all four edges to the parent, which centers the element in
 * both axes unless its size is set to fill the constraints.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
