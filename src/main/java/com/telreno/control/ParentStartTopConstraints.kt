/*
 * Pins the name text of a device row to its parent's top-start corner, as one shared object.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
