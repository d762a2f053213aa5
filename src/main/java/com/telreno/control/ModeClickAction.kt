/*
 * Handles a tap on one mode row: it stores the row index, opens the detail dialog and requests
 * that mode's detail by its plane_id.
 */
package com.telreno.control

import com.telreno.control.entity.Mode

internal class ModeClickAction(
    private val activity: SelectModelAct,
    private val index: Int,
    private val mode: Mode
) :
    () -> Unit {
    override fun invoke() {
        activity.clickedModeIndex.value = index
        activity.showingDialog.value = true
        activity.modeDetailViewModel.getModeDetail(mode.plane_id, activity)
    }
}
