/*
 * Click handler that hands plane_more from the detail to activity.openBrowser.
 */
package com.telreno.control

import com.telreno.control.entity.Detail

class OpenPlaneMore(val activity: DeviceActivity, val planeInfoData: Detail?) : () -> Unit {
    override fun invoke() {
        activity.openBrowser(planeInfoData?.plane_more ?: "")
    }
}
