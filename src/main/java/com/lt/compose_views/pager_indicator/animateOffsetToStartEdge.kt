/*
 * Tweens offset for 150 ms to offsetValue + start and suspends until done; -40f and 10f target
 * -30f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetToStartEdge(
    offset: Animatable<Float, AnimationVector1D>,
    offsetValue: Float,
    start: Float
) {
    offset.animateTo(offsetValue + start, TweenSpec(150))
}
