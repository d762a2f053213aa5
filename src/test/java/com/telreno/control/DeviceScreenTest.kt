/*
 * Checks the device screen of a connected FmsDevice: what it shows, the gyro trace it draws, its
 * polling, and where its links and banner lead. Most tests enter through deviceScreen, which takes
 * HostTest's tap-and-password path and waits for the dashed serial. Frames sent are read from
 * device.received, and the private trace list is read by reflection. Pausing under another screen
 * and resuming after settle come from HostTest, which the polling checks rely on.
 */
package com.telreno.control

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.telreno.control.stubs.FmsDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 5 and 6: the device screen and a banner's announcement. */
class DeviceScreenTest : HostTest() {
    private fun assertShows(vararg texts: String) = texts.forEach { assertTrue(it, shows(it)) }

    /** The banner page: the only clickable node without text. */
    private fun banner() = compose.onNode(hasClickAction() and !hasText("", substring = true))

    /** Every item of the device screen's column (values, chart) ends inside the screen. */
    private fun assertColumnFits() {
        // Walks from the waveform label to its parent's children, so every item in that column is
        // checked, not only the label.
        val label = compose.onNodeWithText(text(R.string.real_time_waveform)).fetchSemanticsNode()
        (label.layoutInfo.parentInfo as SemanticsInfo).childrenInfo.forEach {
            // Each right edge, in root coordinates, must lie within the root's width.
            assertTrue(it.coordinates.positionInRoot().x + it.width <= it.coordinates.findRootCoordinates().size.width)
        }
    }

    /**
     * Counts exact matches only; the count grows while the screen polls and stays fixed while it
     * is paused.
     */
    private fun polls(device: FmsDevice) = device.received.count { it == "0201B04F" }

    /**
     * Reads the private pointGyoX field by reflection and returns the live list, so callers copy
     * it with toList before comparing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun trace(screen: DeviceActivity) = DeviceActivity::class.java.getDeclaredField("pointGyoX")
        .apply { isAccessible = true }.get(screen) as SnapshotStateList<Short>

    private fun deviceScreen(device: FmsDevice): DeviceActivity {
        val screen = openDeviceScreen(device)
        idle(300)
        // The serial is shown upper-cased in dashed pairs: 0a0b0c0d appears as 0A-0B-0C-0D.
        waitUntil { shows(device.serial.uppercase().chunked(2).joinToString("-")) }
        return screen
    }

    /**
     * Fixed 360 by 640 dp at xhdpi, so the column-fit check runs on a known width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    fun deviceScreenShowsItsPlaneAndDrawsTheGyro() {
        val device = FmsDevice()
        val screen = deviceScreen(device)
        assertEquals("0201B14E", device.received[1])
        waitUntil { shows("REFV2FOX3M") }
        assertShows("2024-03-02", "Glider, 3 m span", "https://example.com/manuals/refv2fox3m",
            "A1-B2-C3-D4", text(R.string.strong_signal))
        idle(600)
        // A copy, taken before more samples arrive, so the later comparison sees two states
        // instead of one changing list.
        val drawn = trace(screen).toList()
        idle(200)
        assertTrue(drawn.isNotEmpty() && polls(device) > 10)
        assertNotEquals(drawn, trace(screen).toList())
        idle(1_000)
        // A second later the trace still has at most 11 points, so it stays bounded while samples
        // keep coming.
        assertTrue(trace(screen).size <= 11)
        assertColumnFits()
    }

    @Test
    fun defaultPlaneLoadsWithoutBluetooth() {
        val device = FmsDevice.install(FmsDevice()).single()
        ECBLE.startBluetoothDevicesDiscovery { _, _, _ -> }
        // Connected directly through ECBLE, skipping the password dialog, so the device's empty
        // received list later shows the demo plane left the link unused.
        ECBLE.easyConnect(app, device.name) { _, _ -> }
        idle(100)
        assertTrue(device.connected)
        open(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java).putExtra("address", "default1"))
        waitUntil { shows("Demo plane, no device needed") }
        assertShows("default1", "2024-01-15", text(R.string.weak_signal))
        idle(1_000)
        assertEquals(emptyList<String>(), device.received)
    }

    @Test
    fun weakSignalAndUnknownModelStillShowTheDevice() {
        // At rssi -50 the screen must show only the weak label, and polling must go on for the
        // model REFV9NONE.
        val device = FmsDevice(rssi = -50, modelVersion = "REFV9NONE", serial = "0a0b0c0d")
        deviceScreen(device)
        idle(1_000)
        assertShows("0A-0B-0C-0D", text(R.string.weak_signal))
        assertFalse(shows(text(R.string.strong_signal)))
        assertTrue(polls(device) > 10)
    }

    @Test
    fun moreOpensTheBrowserAndSettingsPausePolling() {
        val device = FmsDevice()
        deviceScreen(device)
        val url = "https://example.com/manuals/refv2fox3m"
        waitUntil { shows(url) }
        compose.onNodeWithText(url).performScrollTo().performClick()
        assertNull(shadowOf(app).nextStartedActivity) // no browser: dropped, no crash
        val web = ComponentName("web", "web.Browser")
        // Adds an activity for https VIEW intents in the default category, giving the second click
        // a target.
        shadowOf(app.packageManager).addActivityIfNotPresent(web)
        shadowOf(app.packageManager).addIntentFilterForActivity(web, IntentFilter(Intent.ACTION_VIEW)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        compose.onNodeWithText(url).performScrollTo().performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url, browser.action to browser.dataString)
        idle(600)

        compose.onNodeWithText(text(R.string.settings)).performClick()
        val settings = next()
        assertEquals(SettingAct::class.java to device.address, settings.javaClass to settings.intent.getStringExtra("name"))
        // HostTest.open paused the device screen beneath settings, so the next second must add no
        // polls.
        val paused = polls(device).also { assertTrue(it > 0) }
        idle(1_000)
        assertEquals(paused, polls(device))
        settings.finish()
        settle()
        idle(1_000)
        // Settle resumes the device screen: polls climb again and 0201B14E is sent a second time.
        assertTrue(polls(device) > paused + 5)
        assertEquals(2, device.received.count { it == "0201B14E" })
    }

    @Test
    fun bannerOpensTheAnnouncementOfThePageShown() {
        deviceScreen(FmsDevice())
        waitUntil { shows("REFV2FOX3M") }
        idle(1_000) // new gyro samples and signal readings recompose the screen
        val pager = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).fetchSemanticsNode()
        assertEquals(2, pager.config[SemanticsProperties.CollectionInfo].columnCount) // one page per banner
        banner().performClick()
        // This Intent is only read from the shadow, never opened; it must carry bannerId 21.
        assertEquals("21", shadowOf(app).nextStartedActivity.getStringExtra("bannerId"))
        compose.mainClock.advanceTimeBy(2_000)
        banner().performClick()
        val announcement = next() as AnnouncementAct
        val web = announcement.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        waitUntil { shadowOf(web).lastLoadData?.data?.contains("Mount the gyro flat") == true }
    }
}
