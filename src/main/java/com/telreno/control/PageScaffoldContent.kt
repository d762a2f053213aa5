/*
 * Lays out the device-search page in a ConstraintLayout: a heading at the top left, a tappable
 * refresh icon at the top right, a hint line below the icon, and the activity's device list
 * filling the rest. Tapping the icon sets the shared refreshing flag to true and starts a search
 * through the activity. Nothing in this class sets the flag back to false. The icon spins while
 * the flag is true.
 */
package com.telreno.control

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telreno.control.ui.theme.textBlack
import com.telreno.control.ui.theme.textGray

/**
 * Wraps the page body so the scaffold can call it with its inner padding. refreshing is true
 * while a device search runs, and it also drives the icon spin.
 */
class PageScaffoldContent(
    private val refreshing: MutableState<Boolean>,
    private val activity: MainActivity
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold's padding goes on first, then another 8.dp on every side inside it.
        ConstraintLayout(
            modifier = Modifier
                .padding(paddingValues)
                .padding(8.dp)
        ) {
            // Four references are created, one for each child below, and the constraints refer to
            // them.
            val (searchText, refreshIcon, tipsText, deviceList) = createRefs()

            Text(
                text = stringResource(id = R.string.search_device),
                modifier = Modifier.constrainAs(
                    searchText
                ) {
                    absoluteLeft.linkTo(parent.absoluteLeft)
                    top.linkTo(parent.top)
                },
                color = textBlack,
                fontSize = 16.sp,
                lineHeight = 4.sp
            )
            // The transition is remembered, so the animation keeps running across recompositions
            // instead of restarting each time.
            val infiniteTransition: InfiniteTransition = rememberInfiniteTransition(label = "")
            // The angle falls from 360 to 0 over 2000 ms and then jumps back to 360. The jump is
            // not visible because 360 and 0 draw the same way. Each frame's new value recomposes
            // the icon.
            val angle: Float by infiniteTransition.animateFloat(
                initialValue = 360f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Restart),
                label = ""
            )
            // Start padding sits before constrainAs, so the 10.dp gap counts as part of the icon's
            // laid-out size.
            Image(
                painter = painterResource(id = R.drawable.ic_refresh),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .constrainAs(refreshIcon) {
                        absoluteRight.linkTo(parent.absoluteRight)
                        top.linkTo(searchText.top)
                    }
                    .clickable(onClick = {
                        if (refreshing.value) {
                            // Taps during a running search are ignored, so a second search cannot
                            // start until the flag is cleared.
                            return@clickable
                        }
                        refreshing.value = true
                        activity.searchNewDevice()
                    })
                    // Spin the refresh icon only while a search is running
                    .rotate(if (refreshing.value) angle else 0f)

            )
            Text(
                text = stringResource(id = R.string.device_connect_tips),
                modifier = Modifier
                    .constrainAs(tipsText) {
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        // The hint is anchored to the icon's bottom rather than the heading's.
                        top.linkTo(refreshIcon.bottom)
                    },
                color = textGray,
                fontSize = 12.sp,
                lineHeight = 4.sp
            )
            // The list is pinned on all four sides, so it takes whatever height is left below the
            // hint.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(deviceList) {
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        top.linkTo(tipsText.bottom)
                        absoluteRight.linkTo(parent.absoluteRight)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                activity.DeviceList(devices = activity.devices)
            }
        }
    }
}
