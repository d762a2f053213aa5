/*
 * Places an element directly under chartWave, with start and end tied to chartWave's edges so it
 * is centred horizontally on it.
 */
package com.telreno.control

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChartWaveConstraints(val chartWave: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainscope: ConstrainScope) {
        with(constrainscope) {
            top.linkTo(chartWave.bottom)
            start.linkTo(chartWave.start)
            end.linkTo(chartWave.end)
        }
    }
}
