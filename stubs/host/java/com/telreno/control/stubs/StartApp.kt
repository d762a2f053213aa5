/*
 * The README's start command: the app on Robolectric, its host here, with the stand-ins of this
 * folder (ApiServer for the web API, FmsDevice for the flight controller). It starts the manifest's
 * launcher activity as a phone would, lets the main looper run in step with real time, prints which
 * activity and dialog show with their texts, and writes the screen after 1.5 s (the splash) to
 * target/start-splash.png and after 3 s to target/start-screen.png.
 */
package com.telreno.control.stubs

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        ApiServer.start()
        FmsDevice.install(FmsDevice())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        show(activity, null)
        runFor(1_500)
        draw(activity, null, "start-splash.png")
        runFor(1_500)
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        show(activity, dialog)
        draw(activity, dialog, "start-screen.png")
    }

    /** Runs the main looper for [ms], in step with real time, so network answers come in meanwhile. */
    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun draw(activity: Activity, dialog: Dialog?, name: String) {
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        activity.window.decorView.draw(canvas)
        dialog?.window?.decorView?.draw(canvas)
        val png = File(System.getProperty("user.dir"), "target/$name")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $png")
    }

    private fun show(activity: Activity, dialog: Dialog?) {
        println("Activity: ${activity.javaClass.simpleName} ${texts(activity.window.decorView)}")
        if (dialog != null) println("Dialog: ${dialog.javaClass.simpleName} ${texts(dialog.window!!.decorView)}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
