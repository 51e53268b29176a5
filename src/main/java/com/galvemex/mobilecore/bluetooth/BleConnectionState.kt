package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothProfile
import com.galvemex.mobilecore.bluetooth.gatt.GattConnectionStates

/**
 * Connection state of a Bluetooth LE link, with the values of [BluetoothProfile]'s states.
 */
enum class BleConnectionState(val value: Int) {
    DISCONNECTED(BluetoothProfile.STATE_DISCONNECTED),
    CONNECTING(BluetoothProfile.STATE_CONNECTING),
    CONNECTED(BluetoothProfile.STATE_CONNECTED),
    DISCONNECTING(BluetoothProfile.STATE_DISCONNECTING);

    companion object {
        /**
         * Null for a value that is no connection state.
         */
        fun from(value: Int): BleConnectionState? = entries.firstOrNull { it.value == value }
    }
}

internal fun GattConnectionStates.toBleConnectionState(): BleConnectionState? = BleConnectionState.from(value)

/**
 * A switched-off adapter drops every link. An adapter that is on says nothing about a link, so it
 * maps to null.
 */
internal fun BluetoothAdapterState.toBleConnectionState(): BleConnectionState? =
    if (this == BluetoothAdapterState.OFF) BleConnectionState.DISCONNECTED else null
