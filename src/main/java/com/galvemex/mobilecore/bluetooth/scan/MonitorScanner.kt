/*
 * Watches the adapter state during a scan and turns the adapter going off into a failure of the
 * scan channel.
 */
package com.galvemex.mobilecore.bluetooth.scan

import com.galvemex.mobilecore.bluetooth.BluetoothAdapterState
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.first

/**
 * Ends the scan with [BluetoothDisabledError] once the adapter is switched off.
 */
internal suspend fun monitorScanner(
    galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    channel: SendChannel<GalvemexBluetoothAdvertisement>,
) {
    galvemexBluetoothAdapter.state.first { it == BluetoothAdapterState.OFF }
    // Closing with a cause still lets advertisements already buffered be received. After them,
    // receivers get BluetoothDisabledError.
    channel.close(BluetoothDisabledError)
}
