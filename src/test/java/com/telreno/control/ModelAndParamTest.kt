/*
 * Covers choosing another plane model from the model list and editing the parameter screen, both
 * reached from a connected device screen. Applying the Edge entry must make the device save edge,
 * store it in SPUtils under its model code and close both screens. The parameter tests read
 * SeekBars, labels and checkboxes straight from ParamSettingAct, build expected frames with
 * ParamParser2, and use paramScreen to open the screen from extras alone.
 */
package com.telreno.control

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.telreno.control.stubs.ApiServer
import com.telreno.control.stubs.FmsDevice
import com.telreno.control.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.telreno.control.parser.ParamParser2

/** Jobs 7 and 8: switch models, parameter settings. */
class ModelAndParamTest : HostTest() {
    /**
     * The same frame is passed to paramScreen as both code and planeMode, and is the base the edit
     * test changes three fields of.
     */
    private val foxMode = "0240B30100F000010100012028320708091C2832060605021A283200000064646460011AFF0C24" +
        "01503C3C06005245465632464F58334D0000000000000000000028EB"
    /**
     * Expected in device.savedParams, and in SPUtils under REFV2EDGE5, after the Edge entry is
     * applied or synchronized.
     */
    private val edge = "0240B30100F000010100012028320708091C28320606050230283200000064506460011AFF0C2401503C3C06" +
        "0052454656324544474535000000000000000000002A0A"


    /**
     * Scrolls first because the target may lie below the visible part of the screen.
     */
    private fun tap(id: Int) = compose.onNodeWithText(text(id)).performScrollTo().performClick()
    private fun <T : View> ParamSettingAct.v(id: Int) = findViewById<T>(id)!!
    private fun ParamSettingAct.bar(id: Int) = v<SeekBar>(id)
    private fun ParamSettingAct.label(id: Int) = v<TextView>(id).text.toString()

    /** The device screen of [device] with its plane loaded, then the model list on top of it. */
    private fun modelList(device: FmsDevice): Pair<DeviceActivity, SelectModelAct> {
        val screen = openDeviceScreen(device)
        waitUntil { shows(device.modelVersion) }
        tap(R.string.switch_models)
        val select = next() as SelectModelAct
        waitUntil { shows("Fox 3M as Edge 540") }
        return screen to select
    }

    @Test
    fun switchModelSendsItsCodeStoresItAndReconnects() {
        val device = FmsDevice()
        val (screen, select) = modelList(device)
        // Exactly one entry carries the current-selection text, and it is Fox 3M thermal.
        compose.onNode(hasText("Fox 3M thermal") and hasText(text(R.string.currently_selected))).assertExists()
        compose.onAllNodesWithText(text(R.string.currently_selected)).assertCountEquals(1)
        // A zero width would mean the entry exists but is not laid out.
        assertTrue(compose.onNodeWithText("Fox 3M as Edge 540", useUnmergedTree = true).fetchSemanticsNode().size.width > 0)

        compose.onNodeWithText("Fox 3M as Edge 540").performClick()
        waitUntil { shows("更新日期：2024-05-12") }
        compose.onNode(hasText("Fox 3M as Edge 540") and hasAnyAncestor(isDialog())).assertExists()
        tap(R.string.not_recommend_use)
        idle(100)
        assertEquals(edge, device.savedParams)
        assertEquals(text(R.string.saved_succeed), toast())
        assertEquals(edge, SPUtils.getString("REFV2EDGE5"))
        assertTrue(select.isFinishing && screen.isFinishing)

        // Counted before settle; resuming after both screens close must add exactly one frame with
        // this prefix.
        val checks = device.received.count { it.startsWith("020BB6") }
        settle()
        idle(1_000)
        assertEquals(checks + 1, device.received.count { it.startsWith("020BB6") })
        // Opens the screen the app started last, which must come to show the new model code.
        next()
        waitUntil { shows("REFV2EDGE5") }
    }

    @Test
    fun detailDialogShowsTheDeviceInformationWhoseButtonSynchronizes() {
        val device = FmsDevice()
        modelList(device)
        compose.onNodeWithText("Fox 3M as Edge 540").performClick()
        waitUntil { shows("SN-202") }
        assertTrue(shows("FMS gyro V2") && shows("REFV2EDGE5"))
        tap(R.string.synchronize_data)
        idle(100)
        assertEquals(edge, device.savedParams)
        assertEquals(text(R.string.saved_succeed), toast())
    }

    @Test
    fun modelScreenWithoutDetailSendsNothingAndSaysWhenTheLinkIsLost() {
        val device = FmsDevice()
        val (_, select) = modelList(device)
        // With the server down the detail request fails; finally restarts it even if the wait
        // times out.
        ApiServer.stop()
        try {
            compose.onNodeWithText("Fox 3M as Edge 540").performClick()
            waitUntil { toast() == text(R.string.request_failed) }
        } finally {
            ApiServer.start()
        }
        // Without a loaded detail the apply button must send no frame with the 0240B3 prefix that
        // both full frames start with, and must leave the list open.
        tap(R.string.not_recommend_use)
        idle(100)
        assertTrue(device.received.none { it.startsWith("0240B3") })
        assertFalse(select.isFinishing)
        device.disconnect()
        idle(100)
        assertEquals(text(R.string.bluetooth_is_disconnected), toast())
    }

    @Test
    fun paramSettingsSavesEditedFrameShowsItAgainAndResets() {
        val device = FmsDevice()
        openDeviceScreen(device)
        waitUntil { shows(device.modelVersion) }
        tap(R.string.parameter_settings)
        var act = next() as ParamSettingAct
        assertEquals(32, act.bar(R.id.progress21).progress)
        assertEquals("-16", act.label(R.id.tv421))
        assertEquals(app.getString(R.string.param_model_version, "REFV2FOX3M"), act.label(R.id.tvTitle12))
        // An unsigned byte above 127, a signed one at its minimum, and switch 3 (bit 2).
        act.bar(R.id.progress21).progress = 200
        act.bar(R.id.progress42).progress = 0
        act.v<CheckBox>(R.id.cb3).isChecked = true
        // tv211 shows the bar value as is, while tv421 shows progress minus 128: 0 gives -128, and
        // the reset value 112 gives the -16 seen on opening.
        assertEquals("200" to "-128", act.label(R.id.tv211) to act.label(R.id.tv421))
        act.v<View>(R.id.tvSave).performClick()
        idle(100)
        // 200.toByte() wraps to -56 as a Kotlin Byte, keeping the bits of 200; BITCtr 4 is bit 2
        // alone, the one switch checked.
        val expected = ParamParser2.hexStringToGyroParam(foxMode)
            .copy(GyroAilP = 200.toByte(), OffsetAngleY = (-128).toByte(), BITCtr = 4)
        assertEquals(ParamParser2.gyroParamToHexString(expected), device.savedParams)
        assertEquals(text(R.string.saved_succeed), toast())
        assertEquals(device.savedParams, SPUtils.getString("REFV2FOX3M"))

        act.v<View>(R.id.tvBack).performClick()
        settle()
        tap(R.string.parameter_settings)
        act = next() as ParamSettingAct
        // Reopening after back must show the edited values again.
        assertEquals(listOf(200, 0), listOf(act.bar(R.id.progress21).progress, act.bar(R.id.progress42).progress))
        assertTrue(act.v<CheckBox>(R.id.cb3).isChecked)
        act.v<View>(R.id.tvReset).performClick()
        assertEquals(listOf(32, 112), listOf(act.bar(R.id.progress21).progress, act.bar(R.id.progress42).progress))
        assertFalse(act.v<CheckBox>(R.id.cb3).isChecked)
    }

    /**
     * Opens ParamSettingAct directly, skipping the device screen; code and planeMode are the
     * frames under test.
     */
    private fun paramScreen(code: String, planeMode: String) = open(
        ParamSettingAct::class.java, Intent(app, ParamSettingAct::class.java)
            .putExtra("planeCode", "REFV2FOX3M").putExtra("code", code).putExtra("planeMode", planeMode)
    )

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights
    fun sliderValueIsDrawnInsideTheBarAboveTheTrack() {
        val bar = paramScreen(foxMode, foxMode).bar(R.id.progress21)
        // Gives the bar a 20 dp top padding, truncated to pixels, for the label to fit into.
        bar.setPadding(bar.paddingLeft, (20 * app.resources.displayMetrics.density).toInt(), bar.paddingRight, 0)
        // Stays NaN if no text is drawn, and every comparison with NaN is false, so the assertion
        // then fails.
        var top = Float.NaN
        bar.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                // Baseline y plus the bounds' top, which is negative above the baseline, gives the
                // label's top edge.
                top = y + Rect().also { paint.getTextBounds(text, 0, text.length, it) }.top
            }
        })
        assertTrue("label top $top", top >= 0 && top < bar.paddingTop)
    }

    @Test
    fun unreadableFramesAreRefused() {
        // A six-character frame is refused at once: the screen finishes itself and toasts
        // param_invalid.
        assertTrue(paramScreen("0240B3", foxMode).isFinishing)
        assertEquals(text(R.string.param_invalid), toast())
        ShadowToast.reset()
        // A readable code but an unusable planeMode: the screen opens, and only reset fails,
        // keeping the bar at 99.
        val act = paramScreen(foxMode, "")
        act.bar(R.id.progress21).progress = 99
        act.v<View>(R.id.tvReset).performClick()
        assertEquals(text(R.string.param_invalid), toast())
        assertEquals(99, act.bar(R.id.progress21).progress)
    }

    @Test
    fun defaultPlaneAsksForBluetooth() {
        open(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java).putExtra("address", "default1"))
        waitUntil { shows("default1") }
        tap(R.string.switch_models)
        assertEquals(text(R.string.please_connect_bluetooth), toast())
        ShadowToast.reset()
        tap(R.string.parameter_settings)
        assertEquals(text(R.string.please_connect_bluetooth), toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
