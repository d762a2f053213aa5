/*
 * Builds a device detail screen inside a ConstraintLayout scope passed in from outside: a banner
 * carousel across the top, a heading with a signal label, then a single column of plane details,
 * the formatted serial number, a live waveform chart and two action buttons. Two data sources feed
 * it: planeInfoData, a plain value fixed at construction that supplies the code, image, date, note
 * and link text, and the observed planeInfo state, whose banners replace the contents of the
 * shared banners list. The activity supplies the signal reading, the serial number and the chart,
 * and it is handed to the click handlers. Content must run inside the ConstraintLayout content
 * lambda that owns scope, because every reference and constrainAs link comes from that scope.
 */
package com.telreno.control

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.lt.compose_views.image_banner.ImageBanner
import com.telreno.control.entity.Banner
import com.telreno.control.entity.Detail
import com.telreno.control.entity.PlaneDetail
import com.telreno.control.ui.theme.textBlack
import com.telreno.control.ui.theme.textBlue
import com.telreno.control.ui.theme.textGray
import com.telreno.control.ui.theme.textGreen
import com.telreno.control.widget.NetworkImage
import java.util.Locale

/**
 * banners is a mutable list owned by the caller and edited in place by Content. planeInfoData is
 * an ordinary constructor value, so its fields change on screen only when a new DevicePageContent
 * is built. planeInfo is Compose State, so a new value recomposes the page.
 */
class DevicePageContent(private val scope: ConstraintLayoutScope, private val banners: ArrayList<Banner>, private val activity: DeviceActivity, private val planeInfoData: Detail?, private val planeInfo: State<PlaneDetail?>) {

    /**
     * Lays out every element by linking references created from scope. Most items hang below the
     * one before them, so the vertical order is fixed by the links and not by the order of the
     * calls.
     */
    @Composable
    fun Content() {
        with(scope) {
            // These three refs cover the top block. The rest come from a second createRefs call
            // further down, and both sets must come from the same scope so that links between them
            // resolve.
            val (ivBanner, tvTitle, tvSignal) = createRefs()
            // Reading planeInfo.value during composition subscribes this function, so each new
            // PlaneDetail recomposes it and runs the banner refill below.
            val state: PlaneDetail? = planeInfo.value
            val banner = state?.data?.banners
            // If the state, its data or its banners is null, the list is left untouched and the
            // carousel keeps its last pages. A non-null empty list clears it, which leaves zero
            // pages.
            if (banner != null) {
                // The list is refilled on every recomposition, so pages never repeat.
                banners.clear()
                banners.addAll(banner)
            }
            // The page count is banners.size. Each page builds a BannerImageItem over the same
            // list and invokes it with the page scope as receiver, so it sees the refilled
            // contents. The pages scroll every 1500 ms in a full-width, 80 dp strip.
            ImageBanner(banners.size, { BannerImageItem(banners, activity)(this) }, hiddenIndicatorItem, hiddenSelectIndicatorItem, modifier = Modifier
                .constrainAs(
                    ivBanner
                ) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(80.dp),
                autoScrollTime = 1500L
            )
            Text(
                text = stringResource(id = R.string.current_connected_gyroscope_parameters),
                modifier = Modifier
                    .constrainAs(
                        tvTitle
                    ) {
                        // The heading sits under the banner, tied to the parent's end. Its 20 dp
                        // end padding is part of its box, so the box touches the parent edge while
                        // the text ends 20 dp in.
                        top.linkTo(ivBanner.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        end = 20.dp,
                        top = 25.dp
                    ),
                color = textBlack,
                fontSize = 16.sp
            )
            // Reads the signal once for the life of this composition; the call stores it in
            // activity.signalStrength, which the two labels below read.
            remember {
                activity.signalStrength()
            }
            // Readings above -50 count as strong, and the same test picks the colour. For example,
            // -45 shows the strong text in green, while -50 and -70 show the weak text in red.
            Text(
                text = if ((activity.signalStrength) > -50) stringResource(id = R.string.strong_signal) else stringResource(
                    id = R.string.weak_signal
                ),
                modifier = Modifier
                    .constrainAs(
                        tvSignal
                    ) {
                        top.linkTo(tvTitle.bottom)
                        // Because the banner's end is the parent's end and this label has no
                        // padding, it lines up flush with the right edge, 20 dp further out than
                        // the heading text.
                        end.linkTo(ivBanner.end)
                    },
                color = if ((activity.signalStrength) > -50) textGreen else Color.Red,
                fontSize = 14.sp
            )
            // Vertical guideline at 40% of the parent width; the plane code and image end on it, so
            // with a 400 dp parent they end at 160 dp. The other values sit under their labels.
            val guidelineStart =
            createGuidelineFromStart(
                0.4f
            )
            // These thirteen references form one column where each item is anchored below and
            // horizontally to the one before it, so reordering or removing an item means relinking
            // the next one. Each fills its links, so all start 20 dp in and long values wrap.
            val (tvPlaneCode, ivPlane, tvDate, tvDateVal, tvSn, tvSnVal, tvNote, tvNoteVal, tvMore,
                tvMoreVal, tvWave, chartWave, buttons) = createRefs()
            // A null planeInfoData or a null plane_code shows an empty string. The label still
            // takes its slot, so the items below keep their positions.
            Text(
                text = (planeInfoData?.plane_code ?: ""),
                modifier = Modifier
                    .constrainAs(
                        tvPlaneCode
                    ) {
                        top.linkTo(tvSignal.bottom)
                        start.linkTo(parent.start, 20.dp)
                        end.linkTo(guidelineStart)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp,
                softWrap = true
            )
            // On a null receiver, Kotlin's toString returns the text "null", and that text is what
            // NetworkImage receives when planeInfoData or plane_image is null. The padding comes
            // before size, so a 16 dp gap sits above the 120 by 80 dp image area.
            NetworkImage(
                planeInfoData?.plane_image.toString(),
                Modifier
                    .constrainAs(
                        ivPlane
                    ) {
                        top.linkTo(tvPlaneCode.bottom)
                        start.linkTo(tvPlaneCode.start)
                        end.linkTo(guidelineStart)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp)
                    .size(width = 120.dp, height = 80.dp)

            )
            // From here on, each row ends 20 dp before the heading's end, which is the parent's
            // end. With a 400 dp parent the rows run from 20 to 380 dp, wider than the code and
            // image, which stop at the guideline.
            Text(
                text = stringResource(id = R.string.software_date),
                modifier = Modifier
                    .constrainAs(
                        tvDate
                    ) {
                        top.linkTo(ivPlane.bottom)
                        start.linkTo(ivPlane.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp
            )
            Text(
                text = (planeInfoData?.plane_date ?: ""),
                modifier = Modifier
                    .constrainAs(
                        tvDateVal
                    ) {
                        top.linkTo(tvDate.bottom)
                        start.linkTo(tvDate.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textBlack,
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.sn),
                modifier = Modifier
                    .constrainAs(
                        tvSn
                    ) {
                        top.linkTo(tvDateVal.bottom)
                        start.linkTo(tvDate.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp
            )
            // Uppercasing with Locale.ENGLISH keeps letter mapping independent of the device
            // language. The serial is then split into pairs joined by dashes: "a1b2c3d" becomes
            // "A1-B2-C3-D", and an empty serial gives empty text.
            Text(
                text = (activity.deviceInfo.value.serialNumber.uppercase(Locale.ENGLISH)).chunked(2)
                    .joinToString("-"),
                modifier = Modifier
                    .constrainAs(
                        tvSnVal
                    ) {
                        top.linkTo(tvSn.bottom)
                        start.linkTo(tvSn.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textBlack,
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.note),
                modifier = Modifier
                    .constrainAs(
                        tvNote
                    ) {
                        top.linkTo(tvSnVal.bottom)
                        start.linkTo(tvSn.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp
            )
            Text(
                text = (planeInfoData?.plane_note ?: ""),
                modifier = Modifier
                    .constrainAs(
                        tvNoteVal
                    ) {
                        top.linkTo(tvNote.bottom)
                        start.linkTo(tvNote.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textBlack,
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.more_information),
                modifier = Modifier
                    .constrainAs(
                        tvMore
                    ) {
                        top.linkTo(tvNoteVal.bottom)
                        start.linkTo(tvNote.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp
            )
            // The link text is shown in blue and wraps within the row. The padding is applied
            // outside clickable, so the 16 dp gap above the text does not respond to taps.
            Text(
                text = (planeInfoData?.plane_more ?: ""),
                modifier = Modifier
                    .constrainAs(
                        tvMoreVal
                    ) {
                        top.linkTo(tvMore.bottom)
                        start.linkTo(tvMore.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp)
                    .clickable {
                        // Each tap builds a new OpenPlaneMore from the activity and the
                        // planeInfoData captured at construction, then invokes it at once.
                        OpenPlaneMore(activity, planeInfoData)()
                    },
                color = Color.Blue,
                fontSize = 14.sp,
                softWrap = true
            )
            // This label anchors the chart: the chart's top and start link to it, so moving it
            // moves the chart and the buttons under the chart.
            Text(
                text = stringResource(R.string.real_time_waveform),
                modifier = Modifier
                    .constrainAs(
                        tvWave
                    ) {
                        top.linkTo(tvMoreVal.bottom)
                        start.linkTo(tvMoreVal.start)
                        end.linkTo(tvTitle.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
                color = textGray,
                fontSize = 14.sp
            )
            // The chart spans from the previous item's start to 20 dp short of the parent's end at
            // a fixed 150 dp height, and the white background follows the shadow so the shadow is
            // drawn around the filled area.
            activity.DrawWaveChart(
                modifier = Modifier
                    .constrainAs(
                        chartWave
                    ) {
                        top.linkTo(tvWave.bottom)
                        start.linkTo(tvWave.start)
                        end.linkTo(parent.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp)
                    .shadow(elevation = 1.dp)
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(150.dp)
            )
            // The column starts at the chart's left edge. Its own 20 dp top padding plus the first
            // button's 20 dp gives a 40 dp space under the chart.
            Column(
                modifier = Modifier.constrainAs(
                    buttons
                ) {
                    top.linkTo(chartWave.bottom)
                    start.linkTo(chartWave.start)
                    end.linkTo(parent.end)
                }.padding(
                    top = 20.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order sets the hit area: the outer 20 dp gap is not clickable, while
                // the blue 120 by 28 dp box is. The inner 5 dp top padding pushes the label down
                // inside that box. The handler also receives the planeInfo state, not only the
                // captured detail.
                Text(
                    stringResource(id = R.string.switch_models),
                    fontSize = 12.sp,
                    color = Color.White,
                    modifier = Modifier
                        .padding(
                            top = 20.dp
                        )
                        .clickable {
                            ClickSelectModel(activity, planeInfoData, planeInfo)()
                        }
                        .background(textBlue, shape = RoundedCornerShape(4.dp))
                        .size(width = 120.dp, height = 28.dp)
                        .padding(top = 5.dp),
                    textAlign = TextAlign.Center,
                )
                // Here clickable is the outermost modifier, so the 5 dp gap above this blue box
                // also responds to taps, unlike the gap above the first button. The same 5 dp
                // separates the two buttons.
                Text(
                    stringResource(id = R.string.parameter_settings),
                    fontSize = 12.sp,
                    color = Color.White,
                    modifier = Modifier
                        .clickable {
                            ClickParamSetting(activity, planeInfoData)()
                        }
                        .padding(top = 5.dp)
                        .background(
                            textBlue, shape = RoundedCornerShape(4.dp)
                        )
                        .size(width = 120.dp, height = 28.dp)
                        .padding(top = 5.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
