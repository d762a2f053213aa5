/*
 * Suspends while offset tweens over 150 ms to offsetValue plus start; offsetValue 60f and start
 * 15f target 75f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetToStart(
    offset: Animatable<Float, AnimationVector1D>,
    offsetValue: Float,
    start: Float
) {
    offset.animateTo(offsetValue + start, TweenSpec(150))
}
