/*
 * Click handler that opens the model-selection screen for the current plane once activity.address
 * differs from the default plane name.
 */
package com.telreno.control

import androidx.compose.runtime.State
import com.telreno.control.R
import com.telreno.control.entity.Detail
import com.telreno.control.entity.PlaneDetail

class ClickSelectModel(
    val activity: DeviceActivity,
    val planeInfoData: Detail?,
    val planeInfo: State<PlaneDetail?>
) :
    () -> Unit {
    override fun invoke() {
        if (activity.address == Constant.DEFAULT_PLANE_NAME) {
            activity.showToast(activity.getString(R.string.please_connect_bluetooth))
            return
        }
        val planeId = planeInfoData?.plane_id.toString()
        // Plane type is read from the State's current value at click time, not from planeInfoData,
        // and defaults to 1.
        val planeDetail = planeInfo.value
        val planeType = planeDetail?.data?.plane_type?.toInt() ?: 1
        SelectModelAct.launch(
            activity,
            planeId,
            planeType
        )
    }
}
