package com.telreno.control

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import com.telreno.control.util.SPUtils
import com.telreno.control.util.ToastUtils

open class BaseActivity : ComponentActivity() {
    private var connectDialog: ProgressDialog? = null

    fun showToast(text: String) {
        ToastUtils.showShort(text)
    }

    fun showConnectDialog(message: String = getString(R.string.loading)) {
        // Nothing is shown once the activity is finishing, since its window is going away.
        if (isFinishing) return
        // One dialog per activity, reused with each new message. It cannot be cancelled, so only
        // hideConnectDialog or onDestroy closes it.
        val dialog = connectDialog ?: ProgressDialog(this).apply { setCancelable(false) }
        connectDialog = dialog
        dialog.setMessage(message)
        dialog.show()
    }

    fun showProgressDialog() {
        showConnectDialog()
    }

    fun hideConnectDialog() {
        connectDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Asks for the Bluetooth and location permissions, then calls [startTask] once they are granted. */
    fun requestPermission() {
        val missing = permissions().filter {
            ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // When every permission is already held, startTask runs at once and no prompt appears.
        if (missing.isEmpty()) {
            permissionsGranted()
        } else {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSION_REQUEST)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST) return
        // An empty result, given when the request is interrupted, counts as a refusal, as does any
        // single denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionsGranted()
        } else {
            showToast(getString(R.string.location_is_not_open))
        }
    }

    private fun permissionsGranted() {
        SPUtils.putBoolean("permissions_granted", true)
        startTask()
    }

    /** Runs once the permissions are granted. */
    open fun startTask() {}

    override fun onDestroy() {
        // Dismissed before super so the dialog does not outlive the activity's window.
        hideConnectDialog()
        super.onDestroy()
    }

    private fun permissions(): List<String> {
        val location = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The Bluetooth scan and connect permissions exist only from Android 12 (API 31); earlier
        // versions need location alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location + listOf(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        ) else location
    }

    companion object {
        private const val PERMISSION_REQUEST = 1
    }
}
