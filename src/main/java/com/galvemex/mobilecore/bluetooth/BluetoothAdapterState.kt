/*
 * Maps an integer adapter state to ON when it equals 12 and to OFF for any other value.
 */
package com.galvemex.mobilecore.bluetooth

enum class BluetoothAdapterState(val value: Int) {
    ON(12), OFF(10);

    companion object {
        fun from(value: Int): BluetoothAdapterState {
            return if (value == 12) ON else OFF
        }
    }
}
