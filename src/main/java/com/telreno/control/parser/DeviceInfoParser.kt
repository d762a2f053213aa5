/*
 * Turns a hex-encoded device reply into a DeviceData record by reading fields at fixed byte
 * offsets: four single-byte header values, a serial shown as hex, four NUL-trimmed text fields, a
 * ten-byte block kept as hex and a final byte at offset 66.
 */
package com.telreno.control.parser

class DeviceInfoParser {
    data class DeviceData(
        val handle: Int = 0,
        val length: Int = 0,
        val command: Int = 0,
        val usbCmdGetGyroMsg: Int = 0,
        val serialNumber: String = "",
        val dataString: String = "",
        val timeString: String = "",
        val modelVersion: String = "",
        val tsver: String = "",
        val temporary: String = "",
        val crc: Int = 0
    )

    fun parseDeviceData(hexStr: String): DeviceData {
        /**
         * Each pair of hex digits becomes one byte, and a pair that is not hex throws
         * NumberFormatException.
         */
        val bytes = hexStr.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        /**
         * Below 67 bytes (134 hex digits) the all-default record is returned, and bytes past
         * offset 66 are ignored.
         */
        if (bytes.size < 67) {
            return DeviceData()
        }

        /**
         * Byte.toInt keeps the sign, so 0xFF reads as -1 in the header fields and crc.
         */
        val handle = bytes[0].toInt()
        val length = bytes[1].toInt()
        val command = bytes[2].toInt()
        val usbCmdGetGyroMsg = bytes[3].toInt()

        val serialNumber = bytes.slice(4..7)
            .joinToString("") { String.format("%02x", it) }

        /**
         * Text fields are decoded as UTF-8, then NUL padding is trimmed from both ends.
         */
        val dataString = String(bytes.slice(8..19).toByteArray()).trim('\u0000')
        val timeString = String(bytes.slice(20..29).toByteArray()).trim('\u0000')
        val modelVersion = String(bytes.slice(30..49).toByteArray()).trim('\u0000')
        val tsver = String(bytes.slice(50..55).toByteArray()).trim('\u0000')

        val temporary = bytes.slice(56..65)
            .joinToString("") { String.format("%02x", it) }

        val crc = bytes[66].toInt()

        return DeviceData(
            handle = handle,
            length = length,
            command = command,
            usbCmdGetGyroMsg = usbCmdGetGyroMsg,
            serialNumber = serialNumber,
            dataString = dataString,
            timeString = timeString,
            modelVersion = modelVersion,
            tsver = tsver,
            temporary = temporary,
            crc = crc
        )
    }

    private fun hexToByteArray(hexStr: String): ByteArray {
        require(hexStr.length % 2 == 0) { "Must have an even length" }
        return ByteArray(hexStr.length / 2) {
            hexStr.substring(it * 2, it * 2 + 2).toInt(16).toByte()
        }
    }
}
