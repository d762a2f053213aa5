/*
 * Animates offset for 150 ms to minus thisStart and returns once it ends; thisStart 25 targets
 * -25f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetBackwardStart(
    offset: Animatable<Float, AnimationVector1D>,
    thisStart: Int
) {
    offset.animateTo(-thisStart.toFloat(), TweenSpec(150))
}
