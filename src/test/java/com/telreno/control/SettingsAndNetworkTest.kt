/*
 * Drives the settings screens and the HTTP client on Robolectric against the stub device and the
 * stub API. It covers renaming, changing the password, the checks on the password form, the
 * settings rows offered for the default plane, retries and headers of every request, and the app
 * ignoring device replies it does not expect. Effects on the device side are read from FmsDevice's
 * state (received frames, name, password), and effects in the app from toasts, finishing flags and
 * the next started activity.
 */
package com.telreno.control

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telreno.control.dialog.ConnectBluetoothDialog
import com.telreno.control.http.HttpClient
import com.telreno.control.parser.DeviceManager
import com.telreno.control.stubs.ApiServer
import com.telreno.control.stubs.FmsDevice
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.util.Locale
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 9 and 10: settings (name, password, help, about) and the network. */
class SettingsAndNetworkTest : HostTest() {
    private fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id)!!.setText(s)
    private fun Activity.shown(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Counts the ConnectBluetoothDialog instances shown so far. Tests compare the count before and
     * after a step, never an absolute number.
     */
    private fun asked() = ShadowDialog.getShownDialogs().count { it is ConnectBluetoothDialog }

    @Test
    fun nameIsRefusedWhenEmptySentAndShownOnTheReply() {
        val device = FmsDevice()
        openDeviceScreen(device)
        compose.onNodeWithText(text(R.string.settings)).performClick()
        val settings = next() as SettingAct
        assertEquals("01", settings.shown(R.id.tvDeviceName))
        settings.tap(R.id.deviceName)
        val rename = next() as DeviceNameAct
        rename.type(R.id.tvDeviceName, "")
        rename.tap(R.id.tvConfirm)
        assertEquals(text(R.string.name_must_not_be_null), toast())
        rename.type(R.id.tvDeviceName, "PLANE")
        rename.tap(R.id.tvConfirm)
        idle(100)
        // The rename frame also carries the current password: it is the frame
        // DeviceManager.setBluetoothNameAndPassword builds for PLANE with 123456.
        assertEquals("0215B4504C414E4500000000003132333435360000000092", device.received.last())
        // FmsDevice reads the first 10 data bytes up to the NUL, so the stub itself now holds
        // PLANE, and the app has stored the same name.
        assertEquals("PLANE", device.deviceName)
        assertEquals("PLANE", DeviceManager.getDeviceName())
        idle(200)
        // The rename screen closes only after the later idle, and settings shows the new name once
        // it is back in front.
        assertTrue(rename.isFinishing)
        settle()
        assertEquals("PLANE", settings.shown(R.id.tvDeviceName))
    }

    @Test
    fun passwordChangeIsSentThenForgottenAndAskedOnReconnect() {
        val device = FmsDevice()
        val screen = openDeviceScreen(device)
        SettingAct.launch(screen, device.address)
        val settings = next()
        settings.tap(R.id.tvPassword)
        val password = next() as PasswordAct
        password.type(R.id.tvOriginPassword, "123456")
        password.type(R.id.newPassword, "654321")
        password.type(R.id.confirmPassword, "654321")
        password.tap(R.id.tvConfirm)
        idle(100)
        // The stub takes the new password from the frame that carries both name and password.
        assertEquals("654321", device.password)
        // The app forgets its stored password and closes all three screens, so the next connection
        // has to ask for it.
        assertEquals("", DeviceManager.getDevicePassword())
        assertTrue(password.isFinishing && settings.isFinishing && screen.isFinishing)
        val before = asked()
        settle()
        idle(150)
        // No new ConnectBluetoothDialog has appeared after idle(150); one more appears only after
        // the further idle(1_000).
        assertEquals(before, asked())
        idle(1_000)
        assertEquals(before + 1, asked())
        enterPassword("654321")
        assertEquals("654321", DeviceManager.getDevicePassword())
        assertEquals(DeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun passwordScreenRefusesEachBadInputAndShowsHelp() {
        // The password is stored first so the check on the origin password has a value to compare
        // against.
        DeviceManager.saveDevicePassword("123456")
        val screen = open(PasswordAct::class.java)
        fun submit(origin: String, new: String, confirm: String): String? {
            screen.type(R.id.tvOriginPassword, origin)
            screen.type(R.id.newPassword, new)
            screen.type(R.id.confirmPassword, confirm)
            screen.tap(R.id.tvConfirm)
            return toast()
        }
        // The checks run in this order: empty origin, wrong origin, empty new, empty confirmation,
        // mismatch. Each case keeps the earlier fields valid, so only one rule fails at a time.
        assertEquals(text(R.string.origin_passsword_must_not_be_null), submit("", "654321", "654321"))
        assertEquals(text(R.string.origin_passsword_is_not_correct), submit("111111", "654321", "654321"))
        assertEquals(text(R.string.new_passsword_must_not_be_null), submit("123456", "", "654321"))
        assertEquals(text(R.string.confirm_new_passsword_must_not_be_null), submit("123456", "654321", ""))
        assertEquals(text(R.string.twince_input_password_is_not_same), submit("123456", "654321", "654322"))
        // The help text depends on an API answer, so it is polled rather than checked once.
        waitUntil { helpShows(screen, "The password is up to 9 letters") }
    }

    @Test
    fun withTheDefaultPlaneOnlyAboutOpens() {
        // The address extra is the default plane's name, not a Bluetooth address.
        open(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java).putExtra("address", Constant.DEFAULT_PLANE_NAME))
        compose.onNodeWithText(text(R.string.settings)).performClick()
        val settings = next() as SettingAct
        for (row in listOf(R.id.deviceName, R.id.tvPassword)) {
            // The toasts are cleared for each row so that the toast read next cannot be the one
            // left by the previous row.
            ShadowToast.reset()
            settings.tap(row)
            assertEquals(text(R.string.please_connect_bluetooth), toast())
            assertNull(shadowOf(app).nextStartedActivity)
        }
        settings.tap(R.id.tvAbout)
        assertEquals(text(R.string.app_name), (next() as AboutUsAct).shown(R.id.tvAppName))
    }

    @Test
    fun everyRequestCarriesTheLanguageIsRetriedTenTimesAndLogged() {
        val server = MockWebServer()
        val out = System.out
        val log = ByteArrayOutputStream()
        try {
            server.start()
            // The queue holds 10 failures, then the answer, then 11 failures for the second call.
            repeat(10) { server.enqueue(MockResponse().setResponseCode(500)) }
            server.enqueue(MockResponse().setBody("answered"))
            repeat(11) { server.enqueue(MockResponse().setResponseCode(500)) }
            // The PrintStream flushes automatically, so the logged bytes are already in the buffer
            // when it is read.
            System.setOut(PrintStream(log, true))
            val call = { HttpClient.get().newCall(Request.Builder().url(server.url("/getInit")).build()).execute() }
            call().use { assertEquals("answered", it.body!!.string()) }
            // 10 retries after the first try make 11 requests.
            assertEquals(11, server.requestCount)
            assertThrows(IOException::class.java) { call() }
            // The 11 further 500s use up every retry: the second call throws after its own 11
            // requests, 22 in all.
            assertEquals(22, server.requestCount)
            // takeRequest returns requests in arrival order, and all 22, retries included, must
            // carry the tag of the default locale.
            repeat(22) { assertEquals(Locale.getDefault().toLanguageTag(), server.takeRequest().getHeader("Accept-Language")) }
            assertTrue(log.toString().contains("answered"))
        } finally {
            // System.out is restored before shutdown, so later tests print to the real stdout even
            // when an assertion has failed.
            System.setOut(out)
            server.shutdown()
        }
    }

    @Test
    fun passwordHelpSaysWhenTheApiIsDown() {
        // start() tries the same port again, so the base URL already set normally stays valid for
        // the tests that follow.
        ApiServer.stop()
        try {
            open(PasswordAct::class.java)
            waitUntil { toast() == text(R.string.request_failed) }
        } finally {
            ApiServer.start()
        }
    }

    @Test
    fun otherRepliesAreIgnored() {
        val device = FmsDevice()
        tapDevice(device)
        val connected = toast()
        // The frame's bytes add up to 0x01 + 0xB0 + 0x4F = 256, which passes FmsDevice's check, so
        // the stub really does answer with a gyro frame.
        ECBLE.easySendData("0201B04F", true) // a gyro reply reaches the device list: ignored
        idle(300)
        // No new toast appears and no activity starts, so the reply changed nothing.
        assertEquals(connected, toast())
        assertNull(shadowOf(app).nextStartedActivity)
        enterPassword(device.password)
        SettingAct.launch(next(), device.address)
        val settings = next()

        settings.tap(R.id.deviceName)
        val rename = next()
        val checked = toast()
        ECBLE.easySendData("0201B04F", true)
        idle(300)
        assertEquals(checked, toast())
        assertFalse(rename.isFinishing)
        assertEquals("01", DeviceManager.getDeviceName())
        rename.tap(R.id.ivBack)
        settle()

        settings.tap(R.id.tvPassword)
        val password = next()
        ECBLE.easySendData("0201B04F", true)
        idle(300)
        assertEquals(checked, toast())
        assertFalse(password.isFinishing)
        assertEquals(device.password, DeviceManager.getDevicePassword())
    }
}

