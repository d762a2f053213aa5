/*
 * Runs the device-picking screen: it scans for BLE devices whose names start with "FMS", shows
 * them in a Compose list, and connects to the one tapped. Scan results collect in tempList and
 * reach the observed devices list only through the handler's repeating runnable, so the UI updates
 * in batches. A tap sets connectedName and connectedAddress, then connectDevice connects and sends
 * a password check. The reply comes back through characteristicChangedCallback, which opens
 * DeviceActivity on success. That callback is registered with ECBLE in onCreate and onResume and
 * removed in onPause, and stopScan ends both the search and every pending handler task.
 */
package com.telreno.control

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.telreno.control.dialog.ConnectBluetoothDialog
import com.telreno.control.dialog.PermissionsDialog
import com.telreno.control.entity.DeviceEntity
import com.telreno.control.parser.DeviceManager
import com.telreno.control.ui.theme.ReflexTheme
import com.telreno.control.ui.theme.textBlack
import com.telreno.control.ui.theme.textGray
import com.telreno.control.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class MainActivity : BaseActivity() {

    // Publishes the latest scan results to the UI list every 5 seconds
    private val runnable = object : Runnable {
        override fun run() {
            // Replaces the whole shown list with the latest buffer, then reposts itself; only
            // clearing the handler, in stopScan or onDestroy, ends the loop.
            devices.clear()
            devices.addAll(tempList)
            handler.postDelayed(this, 1000 * 5)
        }
    }
    /** True while a search runs: the refresh icon spins and ignores taps. */
    private val refreshing = mutableStateOf(true)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scratch buffer rebuilt on every discovery callback; the UI never reads it directly.
     */
    private val tempList = arrayListOf<DeviceEntity>()

    /**
     * Handles values notified by the connected device; only the two password-check replies below
     * are acted on, and any other value is ignored.
     */
    private val characteristicChangedCallback = CharacteristicChangedCallback { value, _ ->
        kotlin.run {
            when (value) {
                "0202B60048" -> {
                    Log.e("password", "save password")
                    //密码验证成功
                    //保存当前已连接的设备密码
                    DeviceManager.saveDevicePassword(App.instance.password)
                    // After 200 ms the success toast shows and DeviceActivity opens for
                    // connectedAddress, the device the check was sent to.
                    handler.postDelayed({
                        showToast(getString(R.string.password_checkked_succeed))
                        DeviceActivity.launch(this, connectedAddress)
                        Log.e("DeviceActivity", "------start DeviceActivity--------------")
                    }, 200)
                }
                "0202B60147" -> {
                    //密码验证失败
                    //删除当前连接设备的密码
                    DeviceManager.deleteDevicePassword()
                    showToast(getString(R.string.password_checkked_failed))
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers only when no callback is set, so an already installed callback is not
        // replaced.
        if (ECBLE.characteristicChangedCallback == null)
            ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
        // Shows the explanatory dialog first unless the permissions_granted preference is true;
        // either way requestPermission follows.
        if (!SPUtils.getBoolean("permissions_granted", false)) {
            PermissionsDialog(this) {
                requestPermission()
            }.show()
        } else {
            requestPermission()
        }
        setContent {
            ReflexTheme {
                ActivityContent(this@MainActivity)()
            }
        }
    }


    override fun onDestroy() {
        // Drops the publish loop and the pending stop before the scope is cancelled and the
        // connection closed.
        handler.removeCallbacksAndMessages(null)
        scope.cancel()
        ECBLE.closeBLEConnection()
        super.onDestroy()
    }


    /**
     * 在申请完权限之后再开启后续操作
     */
    override fun startTask() {
        startScan()
    }

    /**
     * 搜索蓝牙设备
     */
    internal fun startScan() {
        // Both fine and coarse location must be granted; otherwise the search does not start and
        // no stop timer is scheduled.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat
                .checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            showToast(getString(R.string.location_is_not_open))
            return
        }
        //先停止上一次的搜索
        ECBLE.stopBluetoothDevicesDiscovery()
        // Clearing ECBLE.deviceList keeps results from an earlier search out of this one.
        ECBLE.deviceList.clear()
        ECBLE.startBluetoothDevicesDiscovery { _, _, _ ->
            tempList.clear()
            val devices = ECBLE.deviceList
                .filter {
                    it.name.startsWith("FMS")
                }.map {
                    DeviceEntity(it.name, it.bluetoothDevice.address, it.rssi)
                }
            tempList.addAll(devices)
            // Every callback queues another first publish one second later, and each of these then
            // repeats every 5 seconds.
            handler.postDelayed(runnable, 1000)
        }
        // A search lasts SEARCH_TIME; then the icon stops spinning and can start a new one.
        handler.postDelayed({ stopScan() }, SEARCH_TIME)
    }

    /**
     * Clears the list and searches again; the refresh icon calls it.
     */
    internal fun searchNewDevice() {
        // Empties both the shown list and the buffer so stale rows disappear at once.
        devices.clear()
        tempList.clear()
        startScan()
    }

    /**
     * 查找当前已与系统连接的蓝牙设备
     */
    private fun getConnectedBtDevice(): String? {
        // Returns the address of the first bonded device that reports itself connected, or null
        // when none does or none are bonded.
        val bluetoothDevices = ECBLE.bluetoothAdapter.bondedDevices
        if (bluetoothDevices != null && bluetoothDevices.size > 0) {
            // 循环查找
            for (bluetoothDevice in bluetoothDevices) {
                try {
                    // isConnected is called by reflection; any of the three caught failures is
                    // logged and the loop moves on to the next device.
                    val isConnectedMethod: Method =
                        BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnectedMethod.isAccessible = true //修改访问权限
                    val isConnected: Boolean = isConnectedMethod.invoke(bluetoothDevice) as Boolean
                    if (isConnected) {
                        return bluetoothDevice.address
                    }
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * 停止搜索蓝牙设备
     */
    internal fun stopScan() {
        // Removing every handler callback also cancels the publish loop and the scheduled stop, so
        // the list stays as last published.
        ECBLE.stopBluetoothDevicesDiscovery()
        handler.removeCallbacksAndMessages(null)
        refreshing.value = false
    }

    /**
     * Set by DeviceConnectAction before connectDevice runs; characteristicChangedCallback later
     * uses connectedAddress to open DeviceActivity.
     */
    internal var connectedName: String = ""
    internal var connectedAddress: String = ""

    /**
     * 点击连接按钮，连接设备
     */
    fun connectDevice() {
        // The progress dialog stays up until the connect result arrives; every branch below hides
        // it.
        showConnectDialog()
        ECBLE.easyConnect(this, connectedName) { connected, error ->
            runOnUiThread {
                if (connected) {
                    // Colons are stripped, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
                    App.instance.connectedMacAddress = connectedAddress.replace(":", "")
                    // Only the last space-separated word of the name is saved, e.g. "FMS 1234"
                    // saves "1234".
                    DeviceManager.saveDeviceName(connectedName.split(" ").last())
                    showToast("$connectedName ${getString(R.string.is_connected)}")
                    // A password already held in memory wins; otherwise the one stored by
                    // DeviceManager is used.
                    val password =
                        if (TextUtils.isEmpty(App.instance.password)) DeviceManager.getDevicePassword() else App.instance.password
                    Log.e("password", "${App.instance.connectedMacAddress}")
                    // After 100 ms either a password-check packet is sent, whose reply lands in
                    // characteristicChangedCallback, or, with no password, a dialog asks for one.
                    handler.postDelayed(
                        {
                            if (!TextUtils.isEmpty(password)) {
                                val data = DeviceManager.getCheckPasswordHex(password)
                                ECBLE.easySendData(data, true)
                                hideConnectDialog()
                            } else {
                                ConnectBluetoothDialog(
                                    this,
                                    connectedName,
                                    PasswordConnectListener()
                                ).show()
                                hideConnectDialog()
                            }
                        },
                        100
                    )
                } else {
                    hideConnectDialog()
                    showToast("$connectedName ${getString(R.string.conntect_failed)}")
                }
            }
        }
    }


    /**
     * Snapshot list read by the Compose UI; changes made by the runnable recompose the rows.
     */
    internal val devices = SnapshotStateList<DeviceEntity>()
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    @Composable
    fun DeviceList(devices: List<DeviceEntity>) {
        LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
            // Each row is built by DeviceListItems, and taps call back into this activity.
            DeviceListItems(devices, this@MainActivity)
        }
    }

    companion object {
        /**
         * Length of one search in milliseconds, which is 15 seconds.
         */
        private const val SEARCH_TIME = 15_000L

        fun launch(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }


    @Composable
    fun Page() {
        // The same state as refreshing, so a search that stops also stops the spin.
        val refreshingState = remember { refreshing }
        // The top bar shows the app name, and the body gets the shared refreshing state and this
        // activity.
        Surface(modifier = Modifier.fillMaxSize()) {
            Scaffold(topBar = {
                PageTopBar(this@MainActivity)
            }, content = {
                PageScaffoldContent(refreshingState, this@MainActivity)(it)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        //重新监听蓝牙数据变化事件
        if (ECBLE.characteristicChangedCallback == null)
            ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
    }

    override fun onPause() {
        // Passing null unregisters the callback, so the null check in onResume registers it again
        // on return; the search also stops while the screen is hidden.
        ECBLE.onBLECharacteristicValueChange(null)
        stopScan()
        super.onPause()
    }
}

@Composable
internal fun PageTopBar(activity: MainActivity) {
    TopAppBar(title = { Text(activity.getString(R.string.app_name)) })
}

/**
 * One row per device: name, MAC below it and the signal at the end; a tap connects.
 */
internal fun LazyListScope.DeviceListItems(devices: List<DeviceEntity>, activity: MainActivity) {
    // One lazy item per device, looked up by index.
    items(devices.size) { index ->
        val device = devices[index]
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = DeviceConnectAction(activity, device))
                .padding(8.dp)
        ) {
            // The name is pinned top-start, the MAC goes under the name, and the signal sits at
            // the end between the name's top and the MAC's bottom; e.g. an rssi of -60 shows as
            // "-60 dBm".
            val (tvName, tvMac, tvRssi) = createRefs()
            Text(device.name, Modifier.constrainAs(tvName, ParentStartTopConstraints), textBlack, 16.sp)
            Text(device.address, Modifier.constrainAs(tvMac, NameLinkConstraints(tvName)), textGray, 12.sp)
            Text("${device.rssi} dBm", Modifier.constrainAs(tvRssi, MacConstraints(tvName, tvMac)), textGray, 12.sp)
        }
    }
}
