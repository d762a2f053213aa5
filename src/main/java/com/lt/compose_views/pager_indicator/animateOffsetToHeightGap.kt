/*
 * Tweens offset for 150 ms to the height held in the shared IntRef minus thisEnd.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlin.jvm.internal.Ref

internal suspend fun animateOffsetToHeightGap(
    offset: Animatable<Float, AnimationVector1D>,
    height: Ref.IntRef,
    thisEnd: Int
) {
    // element is read once here, so height 300 and thisEnd 50 target 250f, and later writes to
    // height do not retarget the running animation.
    offset.animateTo(height.element.toFloat() - thisEnd, TweenSpec(150))
}
