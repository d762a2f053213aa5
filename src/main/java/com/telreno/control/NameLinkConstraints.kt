/*
 * Places the MAC text of a device row directly under the name text, with its start edge aligned to
 * the name's start.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameLinkConstraints(private val tvName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(tvName.start)
            top.linkTo(tvName.bottom)
        }
    }
}
