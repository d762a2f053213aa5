/*
 * Startup screen that shows a picture from the init data for two seconds, then opens the
 * not-connected screen. On the first launch a privacy dialog is shown instead, and only its
 * callback stores the flag and moves on, so the dialog reappears on each start until that callback
 * runs.
 */
package com.telreno.control

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import coil.load

import com.telreno.control.databinding.ActSplashBinding
import com.telreno.control.dialog.UserPrivacyDialog
import com.telreno.control.util.SPUtils
import com.telreno.control.viewmodel.SplashPictureViewModel

/**应用启动页*/
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActSplashBinding
    private val splashPictureViewModel = SplashPictureViewModel()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val activity = this
        // The splash picture is the init data's image; a failed request keeps the plain splash.
        splashPictureViewModel.content.observe(this) { binding.ivSplash.load(it.data.image) }
        splashPictureViewModel.getInitData()
        // The handler uses the main looper, so the dialog and the next activity start on the UI
        // thread; the empty extras make ReadyToConnectAct fetch its own data.
        handler.postDelayed({
            // A missing flag defaults to true, so a fresh install counts as a first launch.
            if (SPUtils.getBoolean("first_launch", true)) {
                UserPrivacyDialog(activity, {
                    SPUtils.putBoolean("first_launch", false)
                    activity.finish()
                    ReadyToConnectAct.launch(activity, "", "", "")
                }).show()
                return@postDelayed
            }
            activity.finish()
            ReadyToConnectAct.launch(activity, "", "", "")
        }, 2000)
    }

    override fun onDestroy() {
        // Leaving the splash early cancels the routing, so nothing opens after the user left.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
