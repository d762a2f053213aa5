/*
 * Tweens offset for 150 ms to the width held in the shared IntRef minus thisEnd.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlin.jvm.internal.Ref

internal suspend fun animateOffsetToWidthGap(
    offset: Animatable<Float, AnimationVector1D>,
    width: Ref.IntRef,
    thisEnd: Int
) {
    // element is read once here, so width 400 and thisEnd 80 target 320f, and later writes to
    // width do not retarget the running animation.
    offset.animateTo(width.element.toFloat() - thisEnd, TweenSpec(150))
}
