/*
 * Composable page renderer for the banner: for each page index it shows that banner's image at
 * full width, and a tap opens the announcement screen for the same banner through the hosting
 * DeviceActivity.
 */
package com.telreno.control

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lt.compose_views.banner.BannerScope
import com.telreno.control.entity.Banner
import com.telreno.control.widget.NetworkImage
import java.util.ArrayList

class BannerImageItem(val banners: ArrayList<Banner>, val activity: DeviceActivity) : @Composable (BannerScope) -> Unit {
    @Composable
    override fun invoke(bannerScope: BannerScope) {
        NetworkImage(
            url = banners[bannerScope.index].banner_image,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    AnnouncementAct.launch(
                        activity,
                        banners[bannerScope.index].banner_id.toString()
                    )
                }
        )
    }
}
