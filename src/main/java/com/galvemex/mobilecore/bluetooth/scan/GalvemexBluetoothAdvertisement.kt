/*
 * Models one received Bluetooth advertisement: the device, its signal strength, optional vendor
 * payload and the time it was built. The button state is read once at construction from the
 * payload's first byte, so it never changes afterwards. The data-class equality covers only the
 * constructor values, so two advertisements seen at different times can still compare equal.
 */
package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.common.Clock

data class GalvemexBluetoothAdvertisement(
    val bluetoothDevice: BluetoothDevice,
    val rssi: Int,
    private val specificManufacturerData: GalvemexSpecificManufacturerData? = null,
    private val clock: Clock
) {

    val address: String = bluetoothDevice.address

    /**
     * With no payload this is false; an empty payload is also false.
     */
    val isButtonPressed: Boolean = specificManufacturerData?.isButtonPressed()
        ?: false

    /**
     * The equals and hashCode overrides compare byte contents, because array equality by default
     * checks identity. Example: a first byte of 0x03 gives 3 and 1 = 1, so the button is pressed;
     * 0x02 gives 0, so it is not.
     */
    data class GalvemexSpecificManufacturerData(val byteArray: ByteArray) {

        // The lowest bit of the first byte signals a pressed button.
        fun isButtonPressed(): Boolean = byteArray.isNotEmpty() && byteArray[0].toInt() and BUTTON_PRESSED_BIT_MASK.toInt() == BUTTON_PRESSED_BIT_MASK.toInt()

        companion object {
            const val BUTTON_PRESSED_BIT_MASK = 0x01.toByte()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GalvemexSpecificManufacturerData

            if (!byteArray.contentEquals(other.byteArray)) return false

            return true
        }

        override fun hashCode(): Int {
            return byteArray.contentHashCode()
        }

        override fun toString(): String {
            return "SpecificManufacturerData(isButtonPressed=${isButtonPressed()}, byteArray=${byteArray.contentToString()})"
        }
    }

    /**
     * This is stamped once, when the object is created, and it is left out of equality.
     */
    val lastTimeSeenMillis = clock.currentTimeMillis()
}
