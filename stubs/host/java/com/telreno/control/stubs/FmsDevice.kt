/*
 * A stand-in for the FMS gyro flight controller, for host tests on Robolectric's Bluetooth shadows.
 * It is NOT the device and holds nothing of its firmware: it advertises a name, serves service
 * FFF0 (notify FFF1 with its 2902 descriptor, write FFF2) and answers the frames the app writes
 * (`02 LEN CMD DATA.. CRC`) from its own state: serial, model version, name, password, the last
 * parameter frame and a poll counter that drives made-up gyro readings.
 *
 * Everything it reports to the app (connection state, discovery, write acks, notifications) is
 * posted on the main looper, as a real stack delivers it later rather than inside the app's call:
 * a test drives it with shadowOf(Looper.getMainLooper()).idle().
 */
package com.telreno.control.stubs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sin

class FmsDevice(
    /** The name it advertises at first; [deviceName] is what it advertises after a rename. */
    val name: String = "FMS 01",
    val address: String = "AA:BB:CC:DD:EE:01",
    var rssi: Int = -40,
    var password: String = "123456",
    var modelVersion: String = "REFV2FOX3M",
    /** 4 bytes as 8 hex digits, as DeviceInfoParser prints them. */
    val serial: String = "a1b2c3d4",
    var date: String = "2024-05-01",
    var time: String = "12:00:00",
    var tsver: String = "1.0",
) {
    var deviceName: String = name
    /** The last accepted `0240B3` frame (uppercase hex), or null. */
    var savedParams: String? = null
    /** Every frame written to FFF2, uppercase hex, in order (unknown and bad ones too). */
    val received = mutableListOf<String>()
    /** Every reply notified on FFF1 (only after the app wrote 0100 to its 2902), uppercase hex. */
    val sent = mutableListOf<String>()
    var gyroPolls = 0
        private set
    private var gatt: BluetoothGatt? = null
    val connected: Boolean get() = gatt?.let { shadowOf(it).isConnected } == true

    /** Makes it visible to scans (again, with the current [deviceName] and [rssi]). */
    fun advertise(): FmsDevice {
        advertiseDevice(deviceName, address, rssi, FMS_SERVICE) { connect(it) }
        return this
    }

    /** The device drops the link (power off, out of range). */
    fun disconnect() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    private fun connect(newGatt: BluetoothGatt) {
        val shadow = shadowOf(newGatt)
        val notify = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(CCCD, PERMISSION_READ or PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(
            WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            PERMISSION_WRITE
        )
        val service = BluetoothGattService(FMS_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        gatt = newGatt
        shadow.gattCallback = Link(shadow.gattCallback, notify)
    }

    /** Sits between the shadow gatt and the app's callback: forwards everything, posted. */
    private inner class Link(val app: BluetoothGattCallback, val notify: BluetoothGattCharacteristic) :
        BluetoothGattCallback() {
        var notifying = false
        fun fwd(block: BluetoothGattCallback.() -> Unit) { main.post { app.block() } }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
            if (state == BluetoothProfile.STATE_DISCONNECTED && gatt === g) gatt = null
            fwd { onConnectionStateChange(g, status, state) }
        }
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = fwd { onServicesDiscovered(g, status) }
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            if (d.uuid == CCCD && d.characteristic === notify)
                notifying = d.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
            fwd { onDescriptorWrite(g, d, status) }
        }
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val frame = shadowOf(g).latestWrittenBytes?.copyOf() ?: ByteArray(0)
            val reply = if (c.uuid == WRITE) receive(frame) else null
            fwd { onCharacteristicWrite(g, c, status) }
            if (reply != null) main.post {
                if (gatt === g && notifying && shadowOf(g).isConnected) {
                    sent += reply.hex()
                    app.onCharacteristicChanged(g, notify, reply)
                }
            }
        }
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, v: ByteArray) =
            fwd { onCharacteristicChanged(g, c, v) }
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, v: ByteArray, s: Int) =
            fwd { onCharacteristicRead(g, c, v, s) }
        override fun onDescriptorRead(g: BluetoothGatt, d: BluetoothGattDescriptor, s: Int, v: ByteArray) =
            fwd { onDescriptorRead(g, d, s, v) }
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, s: Int) = fwd { onMtuChanged(g, mtu, s) }
        override fun onReadRemoteRssi(g: BluetoothGatt, r: Int, s: Int) = fwd { onReadRemoteRssi(g, r, s) }
        override fun onReliableWriteCompleted(g: BluetoothGatt, s: Int) = fwd { onReliableWriteCompleted(g, s) }
    }

    /** One written frame in, the reply out (null: ignored, as for unknown or corrupt frames). */
    private fun receive(bytes: ByteArray): ByteArray? {
        received += bytes.hex()
        if (bytes.size < 4 || bytes[0] != 2.toByte() || bytes[1].u != bytes.size - 3) return null
        if ((1 until bytes.size).sumOf { bytes[it].u } % 256 != 0) return null
        val data = bytes.copyOfRange(3, bytes.size - 1)
        return when (bytes[2].u) {
            0xB1 -> frame(0xB1, byteArrayOf(0) + serial.unhex() + field(date, 12) + field(time, 10) +
                field(modelVersion, 20) + field(tsver, 6) + ByteArray(10))
            0xB0 -> gyro()
            0xB6 -> if (data.size != 10) null else status(0xB6, if (data.text() == password) 0 else 1)
            0xB4 -> if (data.size != 20) null else {
                deviceName = data.copyOfRange(0, 10).text()
                password = data.copyOfRange(10, 20).text()
                status(0xB4, 0)
            }
            // 63 parameter bytes; 42..61 hold the model version, 62 is ParamParser2's checksum
            0xB3 -> if (data.size != 63) null else {
                savedParams = bytes.hex()
                modelVersion = String(data.copyOfRange(42, 62).filter { it in 0x20..0x7E }.toByteArray()).trim()
                status(0xB3, 0)
            }
            else -> null
        }
    }

    /** GyroPaser's 23 bytes: packlen, sub-command, make, then 8 little-endian shorts. */
    private fun gyro(): ByteArray {
        val t = (++gyroPolls).toDouble()
        val values = listOf(
            3000 * sin(t / 10), 2000 * cos(t / 14), 6000 * cos(t / 10), -4000 * sin(t / 14),
            (gyroPolls * 160 % 16000 - 8000).toDouble(), 500 * sin(t / 20), 500 * cos(t / 20), 4096 + 200 * sin(t / 3)
        ).map { it.toInt() }
        val shorts = values.flatMap { listOf(it.toByte(), (it shr 8).toByte()) }.toByteArray()
        return frame(0xB0, byteArrayOf(16, 0xB0.toByte(), 0) + shorts)
    }

    companion object {
        val FMS_SERVICE: UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")
        val NOTIFY: UUID = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB")
        val WRITE: UUID = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private val BATTERY: UUID = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB")
        private val main get() = Handler(Looper.getMainLooper())

        /** Advertises each device; returns them for assertions. */
        fun install(vararg devices: FmsDevice): List<FmsDevice> = devices.map { it.advertise() }

        /** Some other BLE device (a phone, a watch): it connects but has only a battery service. */
        fun installOther(name: String = "Phone", address: String = "AA:BB:CC:DD:EE:99", rssi: Int = -60) =
            advertiseDevice(name, address, rssi, BATTERY) { g ->
                shadowOf(g).addDiscoverableService(BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY))
                val app = shadowOf(g).gattCallback
                shadowOf(g).gattCallback = object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(g: BluetoothGatt, s: Int, n: Int) {
                        main.post { app.onConnectionStateChange(g, s, n) }
                    }
                    override fun onServicesDiscovered(g: BluetoothGatt, s: Int) {
                        main.post { app.onServicesDiscovered(g, s) }
                    }
                }
            }

        val adapter: BluetoothAdapter
            get() = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        /** Enables the adapter, names the device, replaces its scan result and, on connectGatt,
         *  prepares the gatt ([onConnect]) and reports the link up once the app has it. */
        private fun advertiseDevice(name: String, address: String, rssi: Int, service: UUID, onConnect: (BluetoothGatt) -> Unit) {
            shadowOf(adapter).setEnabled(true)
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName(name)
            shadowOf(device).setGattConnectionInterceptor { g ->
                onConnect(g)
                main.post { if (!shadowOf(g).isClosed) shadowOf(g).notifyConnection(address) }
            }
            val short = (service.mostSignificantBits shr 32).toInt() // the 16-bit form, e.g. FFF0
            val uuid = byteArrayOf(0x03, 0x03, short.toByte(), (short shr 8).toByte())
            val nameBytes = name.toByteArray()
            val record = ScanRecord.parseFromBytes(
                byteArrayOf(0x02, 0x01, 0x06, (nameBytes.size + 1).toByte(), 0x09) + nameBytes + uuid
            )
            val result = ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos())
            val scanner = shadowOf(adapter.bluetoothLeScanner)
            @Suppress("UNCHECKED_CAST")
            val results = ShadowBluetoothLeScanner::class.java.getDeclaredField("scanResults")
                .apply { isAccessible = true }.get(scanner) as MutableSet<ScanResult>
            results.removeAll { it.device.address == address }
            scanner.addScanResult(result)
            scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }

        /** `02 LEN CMD DATA CRC`, CRC = -(LEN + CMD + DATA) mod 256. */
        fun frame(cmd: Int, data: ByteArray): ByteArray {
            val body = byteArrayOf((data.size + 1).toByte(), cmd.toByte()) + data
            return byteArrayOf(2) + body + (-body.sumOf { it.u }).toByte()
        }
        private fun status(cmd: Int, code: Int) = frame(cmd, byteArrayOf(code.toByte()))
        private val Byte.u get() = toInt() and 0xFF
        private fun ByteArray.hex() = joinToString("") { "%02X".format(it) }
        private fun String.unhex() = ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        private fun ByteArray.text() = String(this, Charsets.US_ASCII).substringBefore('\u0000')
        private fun field(s: String, size: Int) = s.toByteArray(Charsets.US_ASCII).copyOf(size)
    }
}
