package com.telreno.control

/**
 * Receives each notification of the device: the value as uppercase hex text first, then its bytes.
 */
fun interface CharacteristicChangedCallback {
    /**
     * Called from the GATT callback thread, not the main thread, so UI work must be posted by the
     * receiver.
     */
    fun onChanged(hexValue: String, value: ByteArray)
}
