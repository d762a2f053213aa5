/*
 * Constraint block that matches the element's top to the given reference's top and links its start
 * to the supplied vertical anchor, so elements given the same anchor share one start edge.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ProductTopGuidelineStartConstraint(
    private val tvProduct: ConstrainedLayoutReference,
    private val guidelineStart: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit  {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvProduct.top)
        constrainAs.start.linkTo(guidelineStart)
    }
}
