/*
 * Handles a tap on a device row by storing its name and address on the activity, which
 * connectDevice then reads, and then starts the connection.
 */
package com.telreno.control

import com.telreno.control.entity.DeviceEntity

internal class DeviceConnectAction(
    private val activity: MainActivity,
    private val deviceEntity: DeviceEntity
) :
    () -> Unit {
    override fun invoke() {
        activity.connectedName = deviceEntity.name
        activity.connectedAddress = deviceEntity.address
        activity.connectDevice()
    }
}
