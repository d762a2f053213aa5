/*
 * Builds hex-encoded command frames for the device and stores per-device settings through SPUtils.
 * Every frame has start byte 0x02, a length byte counting the command and payload, the command,
 * the payload, and a checksum that makes all bytes after the start byte sum to zero modulo 256.
 * Each setting is keyed by App.instance.connectedMacAddress, an underscore and a Constant name, so
 * reads and writes follow whatever address that field holds at call time.
 */
package com.telreno.control.parser

import android.text.TextUtils
import android.util.Log
import com.telreno.control.App
import com.telreno.control.Constant
import com.telreno.control.util.SPUtils

class DeviceManager {
    companion object {
        /**
         * Summing signed bytes leaves the same low byte as summing unsigned ones, so negating and
         * truncating yields the two's-complement checksum.
         */
        private fun calculateCRC(data: ByteArray): Byte {
            return (data.sum().inv() + 1).toByte()
        }

        private fun UartSendpack(data: ByteArray, cmd: Byte): String {
            val length = (data.size + 1).toByte()
            val packet = ByteArray(3 + data.size + 1)
            packet[0] = 2
            packet[1] = length
            packet[2] = cmd
            System.arraycopy(data, 0, packet, 3, data.size)
            val crc = calculateCRC(packet.sliceArray(1 until packet.size - 1))
            packet[packet.size - 1] = crc
            return packet.joinToString(separator = "") { it.toHexString() }
        }

        private fun stringToByteArray(str: String): ByteArray {
            val result = ByteArray(10)
            val inputBytes = str.toByteArray()
            // At most nine bytes are copied, so the tenth byte always stays NUL, and longer input
            // is cut by bytes rather than characters.
            System.arraycopy(inputBytes, 0, result, 0, minOf(inputBytes.size, 9))
            return result
        }

        /**
         * Example: password "1234" gives 02 0B B6 31 32 33 34, six 00 bytes, then checksum 75,
         * since 0x0B+0xB6+0xCA is 395, its low byte is 139, and 256-139 is 117.
         */
        fun getCheckPasswordHex(password: String): String {
            return UartSendpack(stringToByteArray(password), 0xB6.toByte())
        }
        fun setBluetoothNameAndPassword(name: String, password: String): String {
            // Name and password: at most 9 ASCII bytes each, NUL-padded to 9 plus a terminating NUL
            val nameData = (name.take(9).padEnd(9, '\u0000') + '\u0000').toByteArray(Charsets.US_ASCII)
            val passwordData = (password.take(9).padEnd(9, '\u0000') + '\u0000').toByteArray(Charsets.US_ASCII)
            // The 20-byte payload matches the fixed length byte 0x15, which counts the payload
            // plus the command byte.
            val messageData = nameData + passwordData

            // Build command packet
            val command = byteArrayOf(0x02, 0x15, 0xB4.toByte()) + messageData

            // Calculate CRC
            val crc = calculateCrcForCommand(command)

            // Combine the command packet and append the CRC
            val finalCommand = command + crc

            // Return the command as a Hex string
            return finalCommand.joinToString("") { "%02X".format(it) }
        }

        // Calculate CRC for the command frame, skipping the first byte
        private fun calculateCrcForCommand(command: ByteArray): Byte {
            var sum = 0
            for (i in 1 until command.size) {
                sum += (command[i].toInt() and 0xFF) // Add each byte as an unsigned value
            }
            // When the sum's low byte is 0 this gives 256, which toByte turns into 0.
            val iCrc = (sum.inv() and 0xFF) + 1 // Two's complement of the low byte of the sum

            return iCrc.toByte() // Return the CRC as a signed byte
        }
        // Prepare string data for the command
        private fun prepareStringData(input: String, length: Int): ByteArray {
            val data = ByteArray(length)
            val byteArray = input.toByteArray()
            // length must be at least 1, and at most length-1 bytes are copied so a NUL always
            // follows the text.
            System.arraycopy(byteArray, 0, data, 0, minOf(byteArray.size, length - 1))
            data[minOf(byteArray.size, length - 1)] = 0x00 // Ensure null termination
            return data
        }

        private fun Byte.toHexString(): String {
            // Masking to 0..255 gives two uppercase digits, so -74 becomes "B6".
            val v = this.toInt() and 0xFF
            return "${"0123456789ABCDEF"[v shr 4]}${"0123456789ABCDEF"[v and 0x0F]}"
        }

        fun saveDeviceName(name: String) {
            SPUtils.putString(App.instance.connectedMacAddress + "_" + Constant.DEVICE_NAME, name)
        }

        fun saveDevicePassword(password: String) {
            // An empty password is ignored, which leaves both the stored and the in-memory values
            // unchanged.
            if (TextUtils.isEmpty(password)){
                return
            }
            App.instance.password = password
            SPUtils.putString(App.instance.connectedMacAddress + "_" + Constant.ORIGIN_PASSWORD, password)
        }

        /**
         * Clears the in-memory password as well as the one stored for the current address.
         */
        fun deleteDevicePassword() {
            Log.e("password", "删除密码")
            App.instance.password = ""
            SPUtils.remove(App.instance.connectedMacAddress + "_" + Constant.ORIGIN_PASSWORD)
        }

        fun getDeviceName(): String {
            return SPUtils.getString(App.instance.connectedMacAddress + "_" + Constant.DEVICE_NAME, "")
        }

        fun getDevicePassword(): String {
            return SPUtils.getString(App.instance.connectedMacAddress + "_" + Constant.ORIGIN_PASSWORD, "")
        }

        fun saveDeviceModelCode(code: String) {
            SPUtils.putString(App.instance.connectedMacAddress + "_" + Constant.MODEL_CODE, code)
        }

        fun getDeviceModelCode(): String {
            return SPUtils.getString(App.instance.connectedMacAddress + "_" + Constant.MODEL_CODE, "")
        }
    }
}
