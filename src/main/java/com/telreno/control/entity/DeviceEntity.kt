/*
 * Describes a found device by name, address and signal strength, with equality based on address
 * alone.
 */
package com.telreno.control.entity

data class DeviceEntity(
    // 设备名称
    var name: String = "",
    // 连接地址
    var address: String = "",
    // 信号强度
    var rssi: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        other as DeviceEntity
        return this.address == other.address
    }

    /**
     * Hashes only the address to stay consistent with equals in sets and maps.
     */
    override fun hashCode(): Int {
        return this.address.hashCode()
    }
}
