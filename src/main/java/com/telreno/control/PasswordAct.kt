/*
 * Changes the Bluetooth device's password: the confirm button validates three fields and sends a
 * DeviceManager packet carrying the unchanged device name with the new password, and the
 * characteristic callback, set only while the screen is resumed, reacts to the device's reply. On
 * success the stored password is deleted, this screen and the settings and device screens are
 * closed, and MainActivity is asked to reconnect. Help text for the help dialog is fetched over
 * HTTP when the screen is created.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.telreno.control.databinding.ActPasswordBinding
import com.telreno.control.dialog.ChangePasswordHelpDialog
import com.telreno.control.entity.PwdHelpDataEntity
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.parser.DeviceManager
import com.telreno.control.util.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordAct : BaseActivity() {

    private lateinit var binding: ActPasswordBinding
    /**
     * Read once at construction and sent unchanged with the new password.
     */
    private val deviceName: String = DeviceManager.getDeviceName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvBack.setOnClickListener {
            finish()
        }
        binding.tvConfirm.setOnClickListener {
            val originPassword = binding.tvOriginPassword.text.toString()
            val newPassword = binding.newPassword.text.toString()
            val confirmPassword = binding.confirmPassword.text.toString()
            // The checks run in this order and stop at the first failure, each with its own toast.
            val devicePwd = DeviceManager.getDevicePassword()

            if(TextUtils.isEmpty(originPassword)) {
                showToast(getString(R.string.origin_passsword_must_not_be_null))
                return@setOnClickListener
            }

            // The original password is compared only when one is stored locally; with nothing
            // stored, any non-empty entry passes this check.
            if(!TextUtils.isEmpty(devicePwd) && !TextUtils.equals(originPassword, devicePwd)) {
                showToast(getString(R.string.origin_passsword_is_not_correct))
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(newPassword)) {
                showToast(getString(R.string.new_passsword_must_not_be_null))
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(confirmPassword)) {
                showToast(getString(R.string.confirm_new_passsword_must_not_be_null))
                return@setOnClickListener
            }
            if(!TextUtils.equals(newPassword, confirmPassword)) {
                showToast(getString(R.string.twince_input_password_is_not_same))
                return@setOnClickListener
            }

            // Nothing is saved locally here; the outcome is decided by the characteristic
            // callback.
            ECBLE.easySendData(DeviceManager.setBluetoothNameAndPassword(deviceName, newPassword), true)

        }
        binding.tvHelp.setOnClickListener {
            // If the help request has not finished or has failed, the dialog gets an empty string.
            ChangePasswordHelpDialog(this, helpContent ?: "").show()
        }
        getPwdHelpData()
    }

    private fun getPwdHelpData() {
        RetrofitClient
            .get()
            .create(ReflexService::class.java)
            .getHelpPwd()
            .enqueue(object : Callback<PwdHelpDataEntity> {
                override fun onResponse(call: Call<PwdHelpDataEntity>, response: Response<PwdHelpDataEntity>) {
                    val result = response.body()
                    if(result != null) {
                        // A response without a body leaves helpContent unchanged, so it stays
                        // null.
                        helpContent = result.data.content
                    }
                }

                override fun onFailure(call: Call<PwdHelpDataEntity>, t: Throwable) {
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }

    private var helpContent: String? = null

    private val characteristicChangedCallback = CharacteristicChangedCallback { hex, _ ->
        runOnUiThread {
            // Any other reply to the command is treated as a failed change.
            if(hex.endsWith("0202B4004A")) {
                showToast("${getString(R.string.password_changed_succeed)},${getString(R.string.please_reconnect)}")
                // The stored password is cleared before any screen is closed or a reconnect is
                // started.
                DeviceManager.deleteDevicePassword()
                finish()
                // Screens are looked up by name through App; any that is not open is skipped by
                // the safe calls.
                val settingAct = App.instance.getActivityByName("SettingAct")
                settingAct?.finish()
                val deviceAct = App.instance.getActivityByName("DeviceActivity")
                deviceAct?.finish()
                // MainActivity is looked up now, but its connectDevice runs 200 ms later, after
                // this screen and the others have been asked to finish; the cast skips the call if
                // the lookup returned nothing or another type.
                val mainAct = App.instance.getActivityByName("MainActivity")
                Handler(Looper.getMainLooper()).postDelayed({
                    (mainAct as? MainActivity)?.connectDevice()
                }, 200)

            } else if (hex.startsWith("0202B4")) {
                showToast(getString(R.string.password_changed_failed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is set only while resumed and cleared on pause, so a paused screen does not
        // react to replies.
        ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        ECBLE.onBLECharacteristicValueChange(null)
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, PasswordAct::class.java)
            context.startActivity(intent)
        }
    }
}
