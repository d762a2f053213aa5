/*
 * Constraint block that pins an element's start and top edges to the start and top of its parent.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentLinkConstraints :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
    }
}
