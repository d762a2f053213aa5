/*
 * Covers start-up and connection on Robolectric: the splash with its privacy dialog and what
 * happens when it is left early, the ready-to-connect screen's content and buttons, the device
 * list built from stub scan results, searching again after a search ends, the permission dialog,
 * and the password check on connect. The stub API and FmsDevice supply every remote answer, and
 * each ApiServer.stop() is paired with start() in a finally block so the shared server outlives a
 * failing test.
 */
package com.telreno.control

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.telreno.control.dialog.ConnectBluetoothDialog
import com.telreno.control.dialog.PermissionsDialog
import com.telreno.control.dialog.UserPrivacyDialog
import com.telreno.control.parser.DeviceManager
import com.telreno.control.stubs.ApiServer
import com.telreno.control.stubs.FmsDevice
import com.telreno.control.util.SPUtils
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 to 4: start, ready to connect, device list, connect and password. */
class StartAndConnectTest : HostTest() {
    /**
     * Opens the screen with empty content extras; the tests below still expect loaded content and
     * a default plane.
     */
    private fun readyToConnect() = open(
        ReadyToConnectAct::class.java, Intent(app, ReadyToConnectAct::class.java)
            .putExtra("webContent", "").putExtra("default_plane_id", "").putExtra("helpContent", "")
    )

    @Test
    fun firstLaunchAsksPrivacyThenOpensReadyScreen() {
        val splash = open(SplashActivity::class.java)
        val picture = splash.findViewById<ImageView>(R.id.ivSplash)!!
        // The drawable is the PNG the stub API generates, so this waits for the request to come
        // back.
        waitUntil { picture.drawable != null } // the init data's image, from the API
        idle(1_900)
        // The privacy dialog must be absent after idle(1_900) yet present after a further
        // idle(100).
        assertNull(ShadowDialog.getLatestDialog())
        idle(100)
        val privacy = ShadowDialog.getLatestDialog() as UserPrivacyDialog
        privacy.findViewById<View>(R.id.tvOk)!!.performClick()
        // Accepting must clear the first-launch flag and close the splash.
        assertFalse(SPUtils.getBoolean("first_launch", true))
        assertTrue(splash.isFinishing)
        assertEquals(ReadyToConnectAct::class.java, next().javaClass)
    }

    @Test
    fun leavingTheSplashEarlyOpensNothing() {
        val splash = open(SplashActivity::class.java)
        idle(1_000)
        // Finishing the splash during the wait must cancel what was pending: later there is no
        // dialog and no started activity.
        splash.finish()
        settle()
        idle(2_000)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun readyScreenShowsInitContentHelpAndDefaultPlane() {
        val ready = readyToConnect()
        val web = ready.findViewById<WebView>(R.id.ivReadyToConnect)
        waitUntil { shadowOf(web).lastLoadData?.data?.contains("Ready to connect") == true }
        // the help dialog shows the separate password help, once that request has answered
        waitUntil { helpShows(ready, "The password is up to 9") }
        ready.findViewById<View>(R.id.tvConnectLater)!!.performClick()
        val device = shadowOf(app).nextStartedActivity
        assertEquals(DeviceActivity::class.java.name, device.component!!.className)
        // default1 arrives even though default_plane_id was passed empty.
        assertEquals("default1", device.getStringExtra("address"))
        ready.findViewById<View>(R.id.tvReadyToConnect)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun readyScreenSaysWhenTheRequestFails() {
        ApiServer.stop()
        try {
            readyToConnect()
            waitUntil { toast() == text(R.string.request_failed) }
        } finally {
            ApiServer.start()
        }
    }

    @Test
    fun deviceListShowsOnlyFmsDevices() {
        grantPermissions()
        // Two FMS stubs, plus another device that advertises only the battery service.
        FmsDevice.install(FmsDevice(), FmsDevice("FMS 02", "AA:BB:CC:DD:EE:02", rssi = -70))
        FmsDevice.installOther()
        open(MainActivity::class.java)
        idle(1_000)
        compose.onNodeWithText("FMS 01").assertExists()
        compose.onNodeWithText("AA:BB:CC:DD:EE:02").assertExists()
        compose.onNodeWithText("-70 dBm").assertExists()
        compose.onNodeWithText("Phone").assertDoesNotExist()
    }

    @Test
    fun searchEndsThenTheRefreshIconSearchesAgain() {
        grantPermissions()
        FmsDevice.install(FmsDevice())
        open(MainActivity::class.java)
        // FMS 02, advertised after this point, must stay hidden until the refresh, which shows
        // that the search has stopped.
        idle(15_000)
        FmsDevice.install(FmsDevice("FMS 02", "AA:BB:CC:DD:EE:02"))
        idle(6_000)
        compose.onNodeWithText("FMS 02").assertDoesNotExist()
        // The first clickable node is taken to be the refresh icon, and the new scan then finds
        // the scan result FMS 02 left behind.
        compose.onAllNodes(hasClickAction())[0].performClick()
        idle(1_000)
        compose.onNodeWithText("FMS 02").assertExists()
    }

    @Test
    fun permissionsAreExplainedUntilGranted() {
        open(MainActivity::class.java)
        // Without grantPermissions, the dialog explaining the permissions opens at once.
        assertTrue(ShadowDialog.getLatestDialog() is PermissionsDialog)
    }

    @Test
    fun passwordIsAskedCheckedStoredAndReused() {
        val device = FmsDevice(password = "123456")
        tapDevice(device)
        enterPassword("999999")
        // A wrong password stores nothing.
        assertEquals(text(R.string.password_checkked_failed), toast())
        assertEquals("", DeviceManager.getDevicePassword())

        compose.onNodeWithText(device.name).performClick()
        idle(500)
        enterPassword("123456")
        assertEquals("123456", DeviceManager.getDevicePassword())
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(DeviceActivity::class.java.name, screen.component!!.className)
        assertEquals(device.address, screen.getStringExtra("address"))

        val asked = ShadowDialog.getShownDialogs().count { it is ConnectBluetoothDialog }
        compose.onNodeWithText(device.name).performClick()
        idle(500)
        // A third tap asks for no password; the stored one is sent in a check frame instead.
        assertEquals(asked, ShadowDialog.getShownDialogs().count { it is ConnectBluetoothDialog })
        assertEquals(DeviceManager.getCheckPasswordHex("123456"), device.received.last())
    }
}
