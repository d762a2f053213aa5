/*
 * No-argument callback that forwards the current detail's code_model to act.buildWritePackage.
 */
package com.telreno.control

import androidx.compose.runtime.State
import com.telreno.control.entity.ModeDetail

class WritePackageAction(private val detailState : State<ModeDetail?>, private val act : SelectModelAct) : () -> Unit {
    override fun invoke() {
        // State is read when invoked, so it uses the latest value; a null detail, data or
        // code_model skips the call.
        detailState.value?.let { modeDetail ->
            modeDetail.data?.code_model?.let {
                act.buildWritePackage(it)
            }
        }
    }
}
