/*
 * Suspends while offset tweens over 150 ms to the negated thisStart, so thisStart 40 targets -40f.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateOffsetBackward(
    offset: Animatable<Float, AnimationVector1D>,
    thisStart: Int
) {
    offset.animateTo(-thisStart.toFloat(), TweenSpec(150))
}
