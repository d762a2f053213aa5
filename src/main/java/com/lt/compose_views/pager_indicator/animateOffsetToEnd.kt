/*
 * Suspends while offset tweens over 150 ms to offsetValue plus end; offsetValue 100f and end 20f
 * target 120f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetToEnd(
    offset: Animatable<Float, AnimationVector1D>,
    offsetValue: Float,
    end: Float
) {
    offset.animateTo(offsetValue + end, TweenSpec(150))
}
