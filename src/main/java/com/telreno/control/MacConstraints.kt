/*
 * Constraints for the signal-strength text in a device row: it spans vertically from the name's
 * top to the MAC's bottom and sits against the parent's end.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MacConstraints(
    private val tvName: ConstrainedLayoutReference,
    private val tvMac: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(tvName.top)
            bottom.linkTo(tvMac.bottom)
            end.linkTo(parent.end)
        }
    }
}
