package com.telreno.control

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telreno.control.dialog.ChangePasswordHelpDialog
import com.telreno.control.dialog.ConnectBluetoothDialog
import com.telreno.control.stubs.ApiServer
import com.telreno.control.stubs.FmsDevice
import com.telreno.control.util.SPUtils
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app on Robolectric with the stand-ins: screens open as Android opens them (the one below
 * pauses; a finished one is destroyed and the one below resumes).
 */
@RunWith(RobolectricTestRunner::class)
abstract class HostTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * Screens in the order they were opened; the last one is in front.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startHost() {
        ApiServer.start()
        ECBLE.closeBLEConnection()
        ECBLE.deviceList.clear()
        ECBLE.onBLECharacteristicValueChange(null)
    }

    @After
    fun closeScreens() {
        // Tears down front to back, the order in which Android unwinds a stack.
        screens.reversed().forEach { it.pause().stop().destroy() }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        // The screen below pauses before the new one is set up, matching Android's order.
        screens.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        screens += controller
        return controller.get()
    }

    /** Opens the screen the app started last. */
    @Suppress("UNCHECKED_CAST")
    fun next(): Activity {
        // Throws if nothing was started, so a missing navigation fails right here.
        val intent = shadowOf(app).nextStartedActivity ?: error("no screen was started")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Destroys the finished screens (the top one pauses first) and resumes the new top one. */
    fun settle() {
        val top = screens.lastOrNull()
        val finished = screens.filter { it.get().isFinishing }
        finished.forEach {
            screens.remove(it)
            // Only the top screen is resumed, so only it needs pausing before stop.
            if (it === top) it.pause()
            it.stop().destroy()
        }
        // The new top is resumed only when the old top was among the finished screens.
        if (top in finished) screens.lastOrNull()?.resume()
        idle()
    }

    /**
     * Runs main-looper tasks due within ms on the Robolectric clock; 0 runs only tasks already
     * due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, while OkHttp's threads answer. */
    fun waitUntil(done: () -> Boolean) {
        // Uses a wall-clock limit, because the answers come from real OkHttp threads, which the
        // looper clock does not drive.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            compose.waitForIdle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep lets those threads progress between checks.
            Thread.sleep(10)
        }
    }

    /** Whether a Compose screen shows [text]. */
    fun shows(text: String) =
        runCatching { compose.onNodeWithText(text, useUnmergedTree = true).assertExists() }.isSuccess

    /** Opens [screen]'s help dialog, closes it again and tells whether it showed [text]. */
    fun helpShows(screen: Activity, text: String): Boolean {
        screen.findViewById<View>(R.id.tvHelp)!!.performClick()
        val help = ShadowDialog.getLatestDialog() as ChangePasswordHelpDialog
        help.dismiss()
        return help.findViewById<TextView>(R.id.tvContent)!!.text.contains(text)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun text(id: Int): String = app.getString(id)

    fun grantPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        SPUtils.putBoolean("permissions_granted", true)
    }

    /** Lists [device] on MainActivity and taps it; the password check follows. */
    fun tapDevice(device: FmsDevice): MainActivity {
        grantPermissions()
        FmsDevice.install(device)
        val main = open(MainActivity::class.java)
        idle(1_000)
        compose.onNodeWithText(device.name).performClick()
        idle(500)
        return main
    }

    fun enterPassword(password: String) {
        val dialog = ShadowDialog.getLatestDialog() as ConnectBluetoothDialog
        dialog.findViewById<EditText>(R.id.etPassword)!!.setText(password)
        dialog.findViewById<View>(R.id.tvConnect)!!.performClick()
        idle(500)
    }

    /** Connects [device] with its password and opens its device screen, as a user does. */
    fun openDeviceScreen(device: FmsDevice): DeviceActivity {
        tapDevice(device)
        enterPassword(device.password)
        return next() as DeviceActivity
    }
}
