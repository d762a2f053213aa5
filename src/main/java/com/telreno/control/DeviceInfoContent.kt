/*
 * Renders the body of a device-information dialog as a function object that composes its children
 * inside a ConstraintLayoutScope supplied by the caller, so that scope must belong to the
 * ConstraintLayout whose content calls invoke. Each row pairs a gray label on the left with a
 * value from the ModeDetail held in detailDelegate, and rows are chained from top to bottom.
 * Reading detailDelegate.value during composition makes the dialog recompose when the detail
 * arrives; until then every value shows an empty string. A sync button at the bottom passes the
 * same State and activity to WritePackageAction.
 */
package com.telreno.control

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.telreno.control.entity.ModeDetail
import com.telreno.control.ui.theme.Orange
import com.telreno.control.ui.theme.textBlack
import com.telreno.control.ui.theme.textBlue
import com.telreno.control.ui.theme.textGray
import com.telreno.control.widget.NetworkImage

/**
 * 设备信息弹窗内容
 */
class DeviceInfoContent(
    private val scope: ConstraintLayoutScope,
    private val detailDelegate: State<ModeDetail?>,
    private val activity: SelectModelAct,
) : @Composable () -> Unit {
    /**
     * Renders the dialog body as the content of a ConstraintLayout, whose scope is passed in.
     */
    @Composable
    override fun invoke() {
        with(scope) {
            // One reference per child, sixteen in all, which is the most that destructuring
            // createRefs allows; another row would need a second createRefs call as well as its
            // own constrainAs below.
            val (title, tvName, tvNumber, tvProduct, tvModel, tvImage, imgPlane, tvDate, tvVersion, tvSN,
                tvSnVal, tvNote, tvNoteVal, tvPosition, imgPosition, btnSync) = createRefs()
            Text(
                stringResource(id = R.string.device_information),
                color = Orange,
                fontSize = 16.sp,
                modifier = Modifier
                    .constrainAs(title) {
                        // Linking both start and end to the parent centers the title horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 16.dp)
            )
            // labels sit left, values start at 40% of the width
            val center = createGuidelineFromStart(0.4f)
            // Each label sits after constrainAs in its modifier chain, so its 16dp padding lies
            // inside the constrained box and creates the gap to whatever it is linked to.
            Text(
                "name", color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvName) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            // Shown beside the "name" label, this value comes from plane_code; aligning its top
            // with the label's top keeps both on one baseline row.
            Text(
                detailDelegate.value?.data?.plane_code ?: "", color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvNumber) {
                        top.linkTo(tvName.top)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                "Product Model", color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvProduct) {
                        // Each label links to the bottom of the label above rather than to the
                        // value, so a value that wraps to extra lines can overlap the row below.
                        top.linkTo(tvName.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                detailDelegate.value?.data?.plane_mode ?: "", color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvModel) {
                        top.linkTo(tvProduct.top)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                "image", color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvImage) {
                        top.linkTo(tvProduct.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            // The image's top links to tvProduct.bottom, as the image label does, so both start at
            // the same height. Padding comes before size, so the box measures 16 + 120 = 136dp
            // wide by 16 + 80 = 96dp tall.
            NetworkImage(
                url = detailDelegate.value?.data?.plane_image ?: "",
                modifier = Modifier
                    .constrainAs(imgPlane) {
                        top.linkTo(tvProduct.bottom)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp)
                    .size(120.dp, 80.dp),
            )
            Text(
                stringResource(R.string.software_date), color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvDate) {
                        // Linked to the image rather than the image label, so the taller picture
                        // pushes the rest of the rows down.
                        top.linkTo(imgPlane.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            // From this row on, values are drawn in textBlack, while the rows above use textGray.
            Text(
                detailDelegate.value?.data?.plane_date ?: "", color = textBlack, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvVersion) {
                        top.linkTo(tvDate.top)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                stringResource(R.string.sn), color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvSN) {
                        // Continues the chain from tvDate, one row per field: SN, then note, then
                        // installation position.
                        top.linkTo(tvDate.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                detailDelegate.value?.data?.plane_sn ?: "", color = textBlack, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvSnVal) {
                        top.linkTo(tvSN.top)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )

            Text(
                stringResource(R.string.note), color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvNote) {
                        top.linkTo(tvSN.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            // The note value starts at the 40% guideline, but nothing limits its width on the
            // right.
            Text(
                detailDelegate.value?.data?.plane_note ?: "", color = textBlack, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvNoteVal) {
                        top.linkTo(tvNote.top)
                        start.linkTo(center)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            Text(
                stringResource(R.string.installation_position), color = textGray, fontSize = 14.sp,
                modifier = Modifier
                    .constrainAs(tvPosition) {
                        top.linkTo(tvNote.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
            )
            // The two paddings add up: 16 + 16 = 32dp on top and 16dp on the other sides. The
            // 210dp height gives a box 258dp tall, and fillMaxWidth takes the width left over
            // after the 32dp of horizontal padding.
            NetworkImage(
                url = detailDelegate.value?.data?.plane_install ?: "",
                modifier = Modifier
                    .constrainAs(imgPosition) {
                        // Starts at the parent's left edge instead of the guideline, so this
                        // picture spans the dialog's full width under its label.
                        top.linkTo(tvPosition.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(top = 16.dp)
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(210.dp),
            )
            // The top padding comes before constrainAs, so the 16dp gap sits outside the blue
            // background. Background and size(120, 28) come before padding(5), so the blue box is
            // 120×28dp, while clickable follows that padding and only takes taps in the inner
            // 110×18dp.
            Text(
                stringResource(id = R.string.synchronize_data), color = Color.White,
                fontSize = 12.sp, textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .constrainAs(btnSync) {
                        top.linkTo(imgPosition.bottom)
                        // Linking both start and end to the parent centers the button under the
                        // installation image, as with the title.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(textBlue, RoundedCornerShape(4.dp))
                    .size(120.dp, 28.dp)
                    .padding(5.dp)
                    .clickable {
                        // The detail is read at click time; WritePackageAction does nothing while
                        // none has loaded.
                        WritePackageAction(detailDelegate, activity)()
                    },
            )
        }
    }


}
