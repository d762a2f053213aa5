// Stand-in for the ComposeViews library's ImageBanner (the library is not served here): a pager
// on compose foundation that turns its pages every autoScrollTime ms, with a row of indicators.
package com.lt.compose_views.image_banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lt.compose_views.banner.BannerScope
import com.lt.compose_views.pager_indicator.PagerIndicatorScope
import kotlinx.coroutines.delay

@Composable
fun ImageBanner(
    imageSize: Int,
    imageContent: @Composable BannerScope.() -> Unit,
    indicatorItem: @Composable ((index: Int) -> Unit)?,
    selectIndicatorItem: @Composable (PagerIndicatorScope.() -> Unit)?,
    modifier: Modifier = Modifier,
    autoScrollTime: Long = 3000,
) {
    val pagerState = rememberPagerState { imageSize }
    LaunchedEffect(imageSize, autoScrollTime) {
        while (imageSize > 1) {
            delay(autoScrollTime)
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % imageSize)
        }
    }
    Box(modifier) {
        HorizontalPager(state = pagerState) { page -> BannerScope(page).imageContent() }
        Row(Modifier.align(Alignment.BottomCenter).padding(4.dp)) {
            for (index in 0 until imageSize) {
                if (index == pagerState.currentPage) selectIndicatorItem?.invoke(PagerIndicatorScope(index))
                else indicatorItem?.invoke(index)
            }
        }
    }
}
