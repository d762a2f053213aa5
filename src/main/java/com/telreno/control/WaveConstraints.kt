/*
 * Places an element under tvWave and centres it horizontally across the whole parent by linking
 * both start and end to the parent.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WaveConstraints(val tvWave: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(tvWave.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
