/*
 * Constraint block that places an element under the given reference: its start aligns with the
 * reference's start, its top links to the reference's bottom, and its bottom links to the parent's
 * bottom.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextNameConstraints(private val tvName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(tvName.start)
            top.linkTo(tvName.bottom)
            bottom.linkTo(it.parent.bottom)
        }
    }
}
