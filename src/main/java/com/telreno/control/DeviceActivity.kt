/*
 * Shows one connected device: it polls the device over BLE, turns its replies into device info and
 * six rolling motion traces, and draws them with Compose, with a settings link in the top bar.
 * onResume registers characteristicChangedCallback and sends a first request. A reply starting
 * with "024" fills deviceInfo, then fetches plane info for the reported model and starts the 50 ms
 * polling loop in runnable. Replies starting with "021" are appended to the six SnapshotStateLists
 * that DrawWaveChart reads. The handler, the callback and the BLE connection are all torn down in
 * onPause and onDestroy, and the default plane name skips BLE entirely.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import com.telreno.control.entity.Banner
import com.telreno.control.entity.PlaneDetail
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayout
import com.telreno.control.parser.DeviceInfoParser
import com.telreno.control.parser.GyroPaser
import com.telreno.control.ui.theme.ReflexTheme
import com.telreno.control.ui.theme.Orange
import com.telreno.control.viewmodel.PlaneInfoViewModel
import kotlin.math.abs
import kotlin.math.ceil

class DeviceActivity : BaseActivity() {
    /**
     * Read once in onCreate from the "address" extra that launch puts in, or empty if the extra is
     * missing; it is compared with Constant.DEFAULT_PLANE_NAME and with BLE device addresses.
     */
    lateinit var address: String
    private val planeViewModel = PlaneInfoViewModel()
    /**
     * Main-looper handler used for every delayed send and for the polling loop, so all BLE sends
     * and state writes here run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned only while Page composes, so modulusMode and the "024" branch of the callback throw
     * UninitializedPropertyAccessException if they run before the first composition.
     */
    lateinit var deviceInfo: MutableState<DeviceInfoParser.DeviceData>
    /**
     * Last known RSSI, kept so signalStrength() can still answer when the device drops out of
     * ECBLE.deviceList; it stays at -10000 until a match is found.
     */
    var signalStrength = -10000

    /**
     * Self-rescheduling poll: each run sends one request and queues itself again 50 ms later, so
     * it repeats until onPause clears the handler.
     */
    private val runnable = object : Runnable {
        override fun run() {
            ECBLE.easySendData("0201B04F", true)
            handler.postDelayed(this, 50)
        }
    }

    /**
     * Content is set before the address is read; this is fine because Page only reads address
     * inside the click handler, after onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ReflexTheme {
                Page()
            }
        }
        address = intent.getStringExtra("address") ?: ""
        // The default plane has no BLE link, so its plane info is fetched straight away by name
        // instead of waiting for a "024" reply.
        if (address == Constant.DEFAULT_PLANE_NAME) {
            planeViewModel.getPlaneInfo(address, true, this)
        }
    }

    @Composable
    fun Page() {
        // Null until the view model's LiveData first emits, and DeviceChartBody is passed that
        // null.
        val plane by planeViewModel.content.observeAsState()
        // remember keeps the same state object across recompositions, so reassigning the field on
        // each recomposition keeps pointing at the state the callback writes to.
        deviceInfo = remember { mutableStateOf(DeviceInfoParser.DeviceData()) }
        Scaffold(topBar = {
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .background(Orange)
                    .padding(16.dp)) {
                // Settings link pinned to the right end of the orange bar, opening SettingAct for
                // this device's address.
                Text(
                    stringResource(R.string.settings),
                    Modifier
                        .constrainAs(createRef()) { end.linkTo(parent.end) }
                        .clickable { SettingAct.launch(this@DeviceActivity, address) },
                    color = Color.White
                )
            }
        }, content = {
            DeviceChartBody(plane)
        })
    }

    /**
     * Opens the URL only if some installed activity can handle the VIEW intent; otherwise the call
     * does nothing and throws nothing.
     */
    internal fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /** The connected device's model version, which SelectModelAct marks as the current model. */
    val modulusMode: String
        get() = deviceInfo.value.modelVersion

    /**
     * The same list instance is handed to DevicePageContent on every composition of
     * DeviceChartBody.
     */
    private val banners = ArrayList<Banner>()

    @Composable
    fun DeviceChartBody(plane: PlaneDetail?) {
        // DevicePageContent gets both plane?.data at call time and this state, which always holds
        // the newest plane even inside long-lived lambdas.
        val planeState = rememberUpdatedState(plane)
        ConstraintLayout(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            DevicePageContent(
                this, banners, this@DeviceActivity, plane?.data, planeState
            ).Content()
        }
    }

    /**
     * Fetches plane info by an arbitrary name with the same flag as onCreate, and the result
     * reaches the screen through planeViewModel.content.
     */
    fun refresh(name: String) {
        planeViewModel.getPlaneInfo(name, true, this)
    }


    fun signalStrength(): Int {
        //默认飞机固定返回-50
        if (address == Constant.DEFAULT_PLANE_NAME) {
            return -50
        }
        // Linear search for the scanned device whose MAC matches address; on a match its rssi is
        // cached into signalStrength before returning.
        var device: ECBLE.BLEDevice? = null
        for (item in ECBLE.deviceList) {
            if (item.bluetoothDevice.address == address) {
                device = item
                break
            }
        }
        if (device != null) {
            signalStrength = device.rssi
        }
        return signalStrength
    }

    /**
     * The 100 ms delay sends the first request after the value-change callback set in onResume is
     * in place, and nothing is sent for the default plane.
     */
    private fun registerCallback() {
        if (address == Constant.DEFAULT_PLANE_NAME) {
            return
        }
        handler.postDelayed({
            ECBLE.easySendData("0201B14E", true)
        }, 100)
    }

    /**
     * Runs off the main thread, so every branch hops to the UI thread before touching Compose
     * state or the handler.
     */
    private val characteristicChangedCallback = CharacteristicChangedCallback { value, _ ->
        runOnUiThread {
            // The first three characters choose the branch: "024" device info, a single exact
            // string that is ignored, "021" motion data, and anything else is dropped.
            if (value.startsWith("024")) {
                try {
                    deviceInfo.value = DeviceInfoParser().parseDeviceData(value)
                    Log.e("deviceInfo", deviceInfo.value.modelVersion)
                    // 100 ms later the connect dialog is shown and plane info is fetched by the
                    // reported model version, with the other flag value than onCreate uses.
                    handler.postDelayed({
                        showConnectDialog()
                        planeViewModel.getPlaneInfo(deviceInfo.value.modelVersion, false, this)
                    }, 100)
                    // Polling starts 500 ms after the device info arrives; a parse failure throws
                    // before this line, so polling does not start.
                    handler.postDelayed(runnable, 500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (value == "3B22212721246C") {
                // 忽略该回包
            } else if (value.startsWith("021")) {
                // Each reply gives one sample per axis; each list drops its oldest entry once its
                // size has passed maxSize, so the charts scroll left as samples arrive.
                val gyro = GyroPaser().parseGyroData(value)
                if (pointGyoX.size > maxSize) {
                    pointGyoX.removeFirst()
                }
                pointGyoX.add(gyro.GyroX)

                if (pointGyoY.size > maxSize) {
                    pointGyoY.removeFirst()
                }
                pointGyoY.add(gyro.GyroY)

                if (pointGyoZ.size > maxSize) {
                    pointGyoZ.removeFirst()
                }
                pointGyoZ.add(gyro.GyroZ)

                if (pointAccX.size > maxSize) {
                    pointAccX.removeFirst()
                }
                pointAccX.add(gyro.AccX)

                if (pointAccY.size > maxSize) {
                    pointAccY.removeFirst()
                }
                pointAccY.add(gyro.AccY)

                if (pointAccZ.size > maxSize) {
                    pointAccZ.removeFirst()
                }
                pointAccZ.add(gyro.AccZ)
            }
        }
    }

    /**
     * The callback and the first request are set up on every resume, because onPause removes both.
     */
    override fun onResume() {
        super.onResume()
        if (address != Constant.DEFAULT_PLANE_NAME) {
            ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
            registerCallback()
        }
    }

    override fun onPause() {
        // Clearing all messages stops the polling loop and any pending delayed sends or dialog
        // posts.
        handler.removeCallbacksAndMessages(null)
        ECBLE.onBLECharacteristicValueChange(null)
        super.onPause()
    }

    /**
     * The BLE connection is closed only when the activity is destroyed, so it survives pause and
     * resume.
     */
    override fun onDestroy() {
        ECBLE.closeBLEConnection()
        super.onDestroy()
    }

    companion object {
        /**
         * The only way shown to pass the address extra that onCreate reads.
         */
        fun launch(context: Context, address: String) {
            context.startActivity(
                Intent(context, DeviceActivity::class.java).putExtra("address", address)
            )
        }
    }


    private val maxSize = 10 // 限制数据点的最大数量
    private val maxHeight = 10000f // 最大浮动值
    /**
     * Gyro and accelerometer samples written by the callback; being snapshot lists, each change
     * redraws DrawWaveChart.
     */
    private val pointGyoX = SnapshotStateList<Short>()
    private val pointGyoY = SnapshotStateList<Short>()
    private val pointGyoZ = SnapshotStateList<Short>()
    private val pointAccX = SnapshotStateList<Short>()
    private val pointAccY = SnapshotStateList<Short>()
    private val pointAccZ = SnapshotStateList<Short>()

    @Composable
    fun DrawWaveChart(modifier: Modifier) {
        Canvas(modifier = modifier) {

            val availableHeight = size.height

            // quarterHeight sets both the vertical scale and the horizontal gap between samples,
            // so each sample after the first sits on a vertical grid line.
            val quarterHeight = availableHeight / 4 // 将画布分为四份

            // 绘制QX图表
            val pathX = Path()
            pointGyoX.forEachIndexed { index, point ->
                val x = index * quarterHeight
                // Values map to a band of ±maxHeight around the middle line: with a height of 400,
                // quarterHeight is 100 and 5000 gives 200 - 5000*(200/10000) = 100, -5000 gives
                // 300, 0 gives 200. Values beyond ±10000 plot above the top or below the bottom
                // edge.
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathX.moveTo(x, y) else pathX.lineTo(x, y)
            }

            // 绘制QY图表
            val pathY = Path()
            pointGyoY.forEachIndexed { index, point ->
                val x = index * quarterHeight
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathY.moveTo(x, y) else pathY.lineTo(x, y)
            }

            // 绘制QZ图表
            val pathZ = Path()
            pointGyoZ.forEachIndexed { index, point ->
                val x = index * quarterHeight
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathZ.moveTo(x, y) else pathZ.lineTo(x, y)
            }

            // 绘制QA图表
            val pathQA = Path()
            pointAccX.forEachIndexed { index, point ->
                val x = index * quarterHeight
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathQA.moveTo(x, y) else pathQA.lineTo(x, y)
            }

            // 绘制QB图表
            val pathQB = Path()
            pointAccY.forEachIndexed { index, point ->
                val x = index * quarterHeight
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathQB.moveTo(x, y) else pathQB.lineTo(x, y)
            }

            // 绘制QC图表
            val pathQC = Path()
            pointAccZ.forEachIndexed { index, point ->
                val x = index * quarterHeight
                val y = if (point > 0) {
                    2 * quarterHeight - point * (2 * quarterHeight / maxHeight)
                } else {
                    2 * quarterHeight + abs(point.toFloat()) * (2 * quarterHeight / maxHeight)
                }
                if (index == 0) pathQC.moveTo(x, y) else pathQC.lineTo(x, y)
            }

            // 绘制背景网格线
            for (i in 1..3) {
                // Horizontal lines at one, two and three quarters; the middle one at
                // 2*quarterHeight is the zero line of every trace. The grid and the border are
                // drawn before the six paths, so the traces lie on top.
                val y = i * quarterHeight
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = 1.dp.toPx()
                )
            }

            // 绘制垂直网格线
            val verticalLines = ceil(size.width / quarterHeight).toInt()
            // Rounded up so the last line reaches the right edge: a width of 1000 with
            // quarterHeight 100 gives 10 lines, the tenth at x = 1000 on the border.
            for (i in 1..verticalLines) {
                val x = i * quarterHeight
                drawLine(
                    color = Color.LightGray,
                    start = Offset(x, 0f),
                    end = Offset(x, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }

            // 绘制外边框
            drawRect(
                color = Color.Black,
                topLeft = Offset(0f, 0f),
                size = Size(size.width, size.height),
                style = Stroke(width = 2.dp.toPx())
            )

            // 绘制QX图表
            drawPath(pathX, Color.Red, style = Stroke(width = 1.dp.toPx()))

            // 绘制QY图表
            drawPath(pathY, Color.Green, style = Stroke(width = 1.dp.toPx()))

            // 绘制QZ图表
            drawPath(pathZ, Color.Blue, style = Stroke(width = 1.dp.toPx()))

            // 绘制QA图表
            drawPath(
                pathQA, Color.Cyan, style = Stroke(
                    width = 1.dp.toPx()
                )
            )

            // 绘制QB图表
            drawPath(pathQB, Color.Yellow, style = Stroke(width = 1.dp.toPx()))

            // 绘制QC图表
            drawPath(pathQC, Color.Black, style = Stroke(width = 1.dp.toPx()))

        }
    }

}
