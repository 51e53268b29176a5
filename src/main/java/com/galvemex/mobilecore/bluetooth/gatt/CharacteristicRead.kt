/*
 * Carries the result of reading a characteristic, its bytes and a status code, as a GattEvent.
 * equals and hashCode are overridden because a data class would otherwise compare the ByteArray by
 * reference.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic

data class CharacteristicRead(
        val characteristic: BluetoothGattCharacteristic,
        val value: ByteArray,
        val status: Int
) : GattEvent() {

    // Compares the byte array by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CharacteristicRead

        if (characteristic != other.characteristic) return false
        if (!value.contentEquals(other.value)) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        // Chains the three fields with the usual multiply-by-31 step. It uses contentHashCode for
        // the array so it agrees with equals.
        var result = characteristic.hashCode()
        result = 31 * result + value.contentHashCode()
        result = 31 * result + status
        return result
    }
}
