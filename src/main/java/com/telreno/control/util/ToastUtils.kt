/*
 * Shows toasts with the application context saved by init and keeps at most one on screen: each
 * call cancels the last toast before it shows a new one.
 */
package com.telreno.control.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }
    private var toast: Toast? = null
    fun showShort(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        toast = Toast.makeText(appContext, message, duration)
        toast?.show()
    }
    /**
     * messageId is a string resource id that Toast.makeText resolves.
     */
    fun showLong(messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        toast = Toast.makeText(appContext, messageId, duration)
        toast?.show()
    }
}
