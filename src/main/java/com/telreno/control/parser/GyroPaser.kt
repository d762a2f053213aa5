/*
 * Decodes a hex string into a GyroPACK record by reading its bytes in a fixed order: six single
 * bytes, eight little-endian signed 16-bit values, then one final byte.
 */
package com.telreno.control.parser

import java.nio.ByteBuffer
import java.nio.ByteOrder

class GyroPaser {
    data class GyroPACK(
        val handle:Byte,
        val len:Byte,
        val cmd:Byte,
        val packlen:Byte,
        val cmd_:Byte,
        val make:Byte,
        val anglex:Short,
        val angley:Short,
        val GyroX:Short,
        val GyroY:Short,
        val GyroZ:Short,
        val AccX :Short,
        val AccY :Short,
        val AccZ :Short,
        val crc:Byte
    )
    public fun parseGyroData(dataString: String): GyroPACK {
        // Split the hex string into bytes
        val bytes = dataString.chunked(2).map { it.toInt(16).toByte() }
        val buffer = ByteBuffer.wrap(bytes.toByteArray())

        // Set byte order to little-endian
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // Parse data
        val handle = buffer.get()
        val len = buffer.get()
        val cmd = buffer.get()
        val packlen = buffer.get()
        val cmd_ = buffer.get()
        val make = buffer.get()
        val anglex = buffer.short
        val angley = buffer.short
        val gyroX = buffer.short
        val gyroY = buffer.short
        val gyroZ = buffer.short
        val accX = buffer.short
        val accY = buffer.short
        val accZ = buffer.short
        /**
         * The record needs 23 bytes (46 hex characters); fewer throw BufferUnderflowException, and
         * extra bytes are ignored.
         */
        val crc = buffer.get()

        return GyroPACK(handle = handle,len = len,cmd = cmd,
            packlen = packlen,cmd_ = cmd_,make = make,anglex = anglex,
            angley = angley, GyroX = gyroX, GyroY = gyroY, GyroZ = gyroZ,
            AccX = accX, AccY = accY, AccZ = accZ, crc = crc)
    }
}
