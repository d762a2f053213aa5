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
 * The banner's indicator for each page not shown: it draws nothing for any page index.
 */
internal val hiddenIndicatorItem: @Composable (Int) -> Unit = { _ ->
}

// The shown page's indicator: zero-sized and transparent, so the banner shows no indicator at all
internal val hiddenSelectIndicatorItem: @Composable PagerIndicatorScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(0.dp, 0.dp).background(Color.Transparent, CircleShape)
    )
}
