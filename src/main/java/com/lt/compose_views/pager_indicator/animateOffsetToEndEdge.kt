/*
 * Tweens offset for 150 ms to offsetValue + end and suspends until it finishes; 10f and -30f
 * target -20f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetToEndEdge(
    offset: Animatable<Float, AnimationVector1D>,
    offsetValue: Float,
    end: Float
) {
    offset.animateTo(offsetValue + end, TweenSpec(150))
}
