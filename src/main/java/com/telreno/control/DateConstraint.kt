/*
 * Constraint block for Compose ConstraintLayout that puts the element just below the given
 * reference and pins its start to the parent's start.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DateConstraint(private val tvDate : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvDate.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
