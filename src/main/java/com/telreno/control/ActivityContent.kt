/*
 * Callable wrapper that draws the activity's Page composable whenever it is invoked.
 */
package com.telreno.control

import androidx.compose.runtime.Composable

class ActivityContent(
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        activity.Page()
    }
}
