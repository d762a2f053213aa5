package com.telreno.control

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lt.compose_views.pager_indicator.PagerIndicatorScope

/**
 * No-op page content; the banner's visible content comes from elsewhere, so this lambda draws
 * nothing for any page index.
 */
internal val lambda1: @Composable (Int) -> Unit = { _ ->
}

// Zero-sized transparent indicator, effectively hiding the banner's page indicator
internal val lambda2: @Composable PagerIndicatorScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(0.dp, 0.dp).background(Color.Transparent, CircleShape)
    )
}
