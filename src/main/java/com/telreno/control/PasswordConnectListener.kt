/*
 * Stores the password entered in the connect dialog on the app instance, then sends the device's
 * password-check command over BLE.
 */
package com.telreno.control

import com.telreno.control.dialog.ConnectBluetoothDialog
import com.telreno.control.parser.DeviceManager

/**
 * 密码连接监听
 */
class PasswordConnectListener : ConnectBluetoothDialog.OnConnectListener {
    override fun connect(password: String) {
        App.instance.password = password
        ECBLE.easySendData(
            DeviceManager.getCheckPasswordHex(password), true
        )
    }
}
