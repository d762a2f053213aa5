package com.telreno.control

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Bluetooth LE link to an FMS device: scan, connect by name, notifications of FFF1 as hex text,
 * writes to FFF2.
 */
@SuppressLint("MissingPermission")
object ECBLE {
    /**
     * The name and rssi are overwritten by each later advertisement from the same address.
     */
    class BLEDevice(var name: String, var rssi: Int, var bluetoothDevice: BluetoothDevice)

    private val SERVICE_UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")
    private val NOTIFY_UUID = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB")
    private val WRITE_UUID = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB")
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device send FFF1 notifications.
     */
    private val CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

    /** Named devices seen by the scan, one per address, with the latest rssi. */
    val deviceList = ArrayList<BLEDevice>()

    /**
     * Looked up from the system service on every read rather than cached.
     */
    val bluetoothAdapter: BluetoothAdapter
        get() = (App.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    var characteristicChangedCallback: CharacteristicChangedCallback? = null
    private var connectionStateCallback: ((Boolean) -> Unit)? = null
    private var connectCallback: ((Boolean, String) -> Unit)? = null
    private var scanCallback: ScanCallback? = null
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private val main get() = Handler(Looper.getMainLooper())

    fun onBLECharacteristicValueChange(callback: CharacteristicChangedCallback?) {
        characteristicChangedCallback = callback
    }

    fun onBLEConnectionStateChange(callback: (Boolean) -> Unit) {
        connectionStateCallback = callback
    }

    fun startBluetoothDevicesDiscovery(callback: (String, Int, BluetoothDevice) -> Unit) {
        // Any running scan is stopped first, so only one ScanCallback is live and the previous one
        // can still be passed to stopScan.
        stopBluetoothDevicesDiscovery()
        // With no LE scanner, as when Bluetooth is off, no scan starts and the callback is never
        // called.
        val scanner = bluetoothAdapter.bluetoothLeScanner ?: return
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val device = result.device
                val name = device.name ?: result.scanRecord?.deviceName
                // Unnamed advertisers are skipped, because easyConnect looks devices up by name.
                if (name.isNullOrEmpty()) return
                val known = deviceList.firstOrNull { it.bluetoothDevice.address == device.address }
                if (known == null) {
                    deviceList.add(BLEDevice(name, result.rssi, device))
                } else {
                    known.name = name
                    known.rssi = result.rssi
                }
                // Called for every advertisement, including repeats from a device already listed.
                callback(name, result.rssi, device)
            }
        }
        // With no filters, every advertiser in range is reported.
        scanner.startScan(
            null,
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            scanCallback
        )
    }

    fun stopBluetoothDevicesDiscovery() {
        val callback = scanCallback ?: return
        scanCallback = null
        bluetoothAdapter.bluetoothLeScanner?.stopScan(callback)
    }

    /** Connects to the listed device named [name]; reports true once its notifications are on. */
    fun easyConnect(context: Context, name: String, callback: (Boolean, String) -> Unit) {
        // The first listed device with this name wins, so of two with the same name, the one seen
        // first is used.
        val device = deviceList.firstOrNull { it.name == name }
        if (device == null) {
            callback(false, "device not found")
            return
        }
        // Closing first also drops the callback of any connect still pending, which is then never
        // called.
        closeBLEConnection()
        connectCallback = callback
        gatt = device.bluetoothDevice.connectGatt(context, false, gattCallback)
    }

    fun easySendData(data: String, isHex: Boolean) {
        val characteristic = writeCharacteristic ?: return
        characteristic.value = if (isHex) hexToBytes(data) else data.toByteArray()
        gatt?.writeCharacteristic(characteristic)
    }

    fun closeBLEConnection() {
        // Forgotten first, so the disconnect this causes is not taken for a lost link.
        val closing = gatt
        gatt = null
        writeCharacteristic = null
        connectCallback = null
        closing?.disconnect()
        closing?.close()
    }

    /**
     * The callback is cleared before it runs, so each connect reports at most once.
     */
    private fun finishConnect(ok: Boolean, error: String) {
        val callback = connectCallback ?: return
        connectCallback = null
        callback(ok, error)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Events of a GATT that has already been replaced or closed are dropped.
            if (gatt != this@ECBLE.gatt) return
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
                return
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before closeBLEConnection clears it. A drop while connecting goes to the
                // connect caller on this callback thread, and a later drop goes to the state
                // listener.
                val connecting = connectCallback
                closeBLEConnection()
                if (connecting != null) connecting(false, "disconnected")
                // Heard on the main thread: the screens toast from it.
                else main.post { connectionStateCallback?.invoke(false) }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = gatt.getService(SERVICE_UUID)
            val notify = service?.getCharacteristic(NOTIFY_UUID)
            val write = service?.getCharacteristic(WRITE_UUID)
            // Notifications are enabled locally first; the descriptor write below asks the device
            // to send them.
            if (notify == null || write == null || !gatt.setCharacteristicNotification(notify, true)) {
                finishConnect(false, "service not found")
                return
            }
            notify.getDescriptor(CLIENT_CONFIG_UUID)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(it)
            }
            // Stored only once the service checks pass, so easySendData does nothing until a
            // connect has succeeded.
            writeCharacteristic = write
            finishConnect(true, "")
        }

        // Android 13 and later call this overload, and earlier versions call the deprecated one
        // below. Both feed received, once per notification.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
        ) {
            received(value)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            received(characteristic.value ?: return)
        }
    }

    private fun received(value: ByteArray) {
        // Two uppercase hex digits per byte, negative bytes included: bytes 0x02 and 0xB3 give
        // "02B3".
        characteristicChangedCallback?.onChanged(value.joinToString("") { "%02X".format(it) }, value)
    }

    /**
     * Two characters per byte: "0240B3" gives 0x02 0x40 0xB3. An odd last character is ignored,
     * and non-hex text throws NumberFormatException.
     */
    private fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
