/*
 * Shows the not-yet-connected screen: HTML connection tips in a transparent web view, plus buttons
 * that open the main screen, a help dialog or the device screen. The tips, help text and default
 * plane id arrive as intent extras from launch. When the tips or the plane id are empty, two
 * chained requests fetch the init data and then the password help text. Those requests overwrite
 * default_plane_id and helpContent, which the click listeners read only when tapped, so later taps
 * use the fetched values.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import com.telreno.control.databinding.ActReadyToConnectBinding
import com.telreno.control.dialog.ChangePasswordHelpDialog
import com.telreno.control.entity.InitDataEntity
import com.telreno.control.entity.PwdHelpDataEntity
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**未连接飞机时页面*/
class ReadyToConnectAct : BaseActivity() {
    private lateinit var binding: ActReadyToConnectBinding

    /**链接提示内容*/
    private lateinit var webContent: String
    private lateinit var helpContent: String
    private lateinit var default_plane_id: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActReadyToConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val activity = this

        // Starting this screen without these extras throws, so callers go through launch; empty
        // strings, as the splash screen passes, are accepted and lead to getInitData.
        webContent = intent.getStringExtra("webContent")!!
        helpContent = intent.getStringExtra("helpContent")!!
        default_plane_id = intent.getStringExtra("default_plane_id")!!

        binding.ivReadyToConnect.setBackgroundColor(Color.TRANSPARENT) //设置为透明色
        binding.ivReadyToConnect.loadData(webContent, "text/html", "UTF-8")

        //跳转主界面
        binding.tvReadyToConnect.setOnClickListener {
            MainActivity.launch(activity)
        }
        //指导
        binding.tvHelp.setOnClickListener {
            ChangePasswordHelpDialog(activity, helpContent).show()
        }
        //暂不连接，进入设备界面
        binding.tvConnectLater.setOnClickListener {
            DeviceActivity.launch(activity, default_plane_id)
        }
        // Either value being empty means there is nothing usable to show or open, so both are
        // fetched; the splash launch with three empty strings always takes this branch.
        if (TextUtils.isEmpty(webContent) || TextUtils.isEmpty(default_plane_id)) {
            getInitData()
        } else {
            binding.ivReadyToConnect.loadData(webContent, "text/html", "UTF-8")
        }
    }

    /**应用初始化数据*/
    private fun getInitData() {
        showConnectDialog(getString(R.string.loading))
        RetrofitClient
            .get()
            .create(ReflexService::class.java)
            .getInitData()
            .enqueue(object : Callback<InitDataEntity> {
                override fun onResponse(call: Call<InitDataEntity>, response: Response<InitDataEntity>) {
                    hideConnectDialog()
                    // A null body, such as on an error status, leaves the screen unchanged and
                    // skips the help request without a toast.
                    response.body()?.apply {
                        binding.ivReadyToConnect.loadData(data.content, "text/html", "UTF-8")
                        default_plane_id = data.default_plane_id
                        // The help dialog is given the separate password help text.
                        getPwdHelpData()
                    }
                }

                override fun onFailure(call: Call<InitDataEntity>, throwable: Throwable) {
                    hideConnectDialog()
                    showToast(getString(R.string.request_failed))
                }
            })
    }

    /**密码帮助内容*/
    private fun getPwdHelpData() {
        RetrofitClient
            .get()
            .create(ReflexService::class.java)
            .getHelpPwd()
            .enqueue(object : Callback<PwdHelpDataEntity> {
                override fun onResponse(call: Call<PwdHelpDataEntity>, response: Response<PwdHelpDataEntity>) {
                    // Only the field changes; a dialog already created keeps the text it was
                    // given.
                    response.body()?.apply { helpContent = data.content }
                }

                override fun onFailure(call: Call<PwdHelpDataEntity>, throwable: Throwable) {
                    showToast(getString(R.string.request_failed))
                }
            })
    }

    companion object {
        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun launch(context: Context, webContent: String, default_plane_id: String, helpContent: String) {
            context.startActivity(Intent(context, ReadyToConnectAct::class.java).putExtra("webContent", webContent).putExtra("default_plane_id", default_plane_id).putExtra("helpContent", helpContent))
        }
    }
}
