/*
 * Lets the user rename the connected Bluetooth device: the confirm button sends a
 * name-and-password packet built by DeviceManager, and the characteristic callback stores the new
 * name once the device acknowledges it. sentDeviceName carries the name from the click to the
 * reply, since the reply itself is only matched, not parsed for a name.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.telreno.control.databinding.ActDeviceNameBinding
import com.telreno.control.parser.DeviceManager

class DeviceNameAct : BaseActivity() {

    private lateinit var binding: ActDeviceNameBinding
    /**
     * Read once when the activity is constructed, so the field starts with the name stored at that
     * moment.
     */
    private val deviceName: String = DeviceManager.getDeviceName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDeviceNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvBack.setOnClickListener {
            finish()
        }

        binding.tvDeviceName.setText(deviceName)
        binding.tvConfirm.setOnClickListener {
            // An empty name is rejected with a toast; otherwise the currently stored password is
            // sent unchanged alongside the new name.
            val newDeviceName = binding.tvDeviceName.text.toString()
            if(TextUtils.isEmpty(newDeviceName)) {
                showToast(getString(R.string.name_must_not_be_null))
                return@setOnClickListener
            }

            sentDeviceName = newDeviceName
            val originDevicePwd = DeviceManager.getDevicePassword()
            ECBLE.easySendData(DeviceManager.setBluetoothNameAndPassword(newDeviceName, originDevicePwd), true)
        }
    }

    /** The name in the last packet sent; an edit made before the reply arrives is not stored. */
    private var sentDeviceName = ""

    private val characteristicChangedCallback = CharacteristicChangedCallback { hex, _ ->
        runOnUiThread {
            // Any other reply to the name command counts as a failure; unrelated notifications
            // are ignored.
            if(hex.endsWith("0202B4004A")) {
                // The name is saved locally only after the device acknowledges.
                DeviceManager.saveDeviceName(sentDeviceName)
                showToast("${getString(R.string.name_changed_succeed)},${getString(R.string.please_reboot_device_and_app)}")
                // The screen closes 200 ms after the success toast is shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 200)
            } else if (hex.startsWith("0202B4")) {
                showToast(getString(R.string.name_changed_failed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is set only between onResume and onPause, so replies that arrive while this
        // screen is paused are not handled here.
        ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        ECBLE.onBLECharacteristicValueChange(null)
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, DeviceNameAct::class.java)
            context.startActivity(intent)
        }
    }
}
