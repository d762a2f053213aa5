/*
 * Click handler that opens the parameter-setting screen for the plane, first stopping with a toast
 * while activity.address still equals the default plane name.
 */
package com.telreno.control

import android.text.TextUtils
import com.telreno.control.R
import com.telreno.control.entity.Detail
import com.telreno.control.util.SPUtils

class ClickParamSetting(val activity: DeviceActivity, val planeInfoData: Detail?) : () -> Unit {
    override fun invoke() {
        if (activity.address == Constant.DEFAULT_PLANE_NAME) {
            activity.showToast(activity.getString(R.string.please_connect_bluetooth))
            return
        }
        // Type falls back to 1 when the detail or its plane_type is null.
        val planeType = planeInfoData?.plane_type?.toInt() ?: 1
        val planeMode = planeInfoData?.plane_mode ?: ""
        val planeCode = planeInfoData?.plane_code ?: ""
        // A value saved under planeCode replaces planeMode as the third launch argument; with none
        // saved, planeMode fills both slots.
        val s = SPUtils.getString(planeCode, "")
        if (TextUtils.isEmpty(s)) {
            ParamSettingAct.launch(
                activity,
                planeCode,
                planeMode,
                planeMode,
                planeType
            )
            return
        }
        ParamSettingAct.launch(
            activity,
            planeCode,
            s,
            planeMode,
            planeType
        )
    }
}
