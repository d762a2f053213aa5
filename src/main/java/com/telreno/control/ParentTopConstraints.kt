/*
 * Stateless singleton constraint that pins an element's top to the parent's top and leaves
 * horizontal placement unset.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
        }
    }
}
