/*
 * Constraint block that only links the element's top to the given reference's bottom, leaving its
 * horizontal position unset by this block.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InfoBelowConstraint(private val tvInfo : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvInfo.bottom)
    }
}
