/*
 * Settings screen that shows the current device name and routes to the rename, password and about
 * screens. The name extra decides whether the device screens open: the default plane name means no
 * plane is connected, so those taps only show a toast. The device name is read from DeviceManager
 * when the screen is built and again in onResume, so returning from the rename screen shows the
 * new name.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.telreno.control.databinding.ActSettingBinding
import com.telreno.control.parser.DeviceManager

/**设置界面*/
class SettingAct : BaseActivity() {
    private lateinit var binding: ActSettingBinding
    private val deviceName = DeviceManager.getDeviceName()

    private var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val activity = this

        // Starting without this extra throws; the value is read once and does not change while the
        // screen is open.
        name = intent.getStringExtra("name")!!

        binding.ivBack.setOnClickListener { activity.finish() }
        binding.tvBack.setOnClickListener { activity.finish() }

        binding.tvDeviceName.text = deviceName
        binding.deviceName.setOnClickListener {
            // Matching is by string equality, so any other name, including an empty one, counts as
            // connected.
            when (name) {
                //未连接飞机
                Constant.DEFAULT_PLANE_NAME -> {
                    showToast(getString(R.string.please_connect_bluetooth))
                }
                else -> DeviceNameAct.launch(activity)
            }
        }

        binding.tvPassword.setOnClickListener {
            when (name) {
                //未连接飞机
                Constant.DEFAULT_PLANE_NAME -> {
                    showToast(getString(R.string.please_connect_bluetooth))
                }
                else -> PasswordAct.launch(activity)
            }
        }

        //关于我们
        binding.tvAbout.setOnClickListener {
            AboutUsAct.launch(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.tvDeviceName.text = DeviceManager.getDeviceName()
    }

    companion object {
        fun launch(context: Context, name: String) {
            context.startActivity(Intent(context, SettingAct::class.java).putExtra("name", name))
        }
    }
}
