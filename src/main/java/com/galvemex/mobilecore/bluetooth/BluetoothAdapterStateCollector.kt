/*
 * Lets a BleConnectionState collector take BluetoothAdapterState values by converting each one
 * first.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothAdapterStateCollector<T>(
    private val collector: FlowCollector<BleConnectionState>
) : FlowCollector<BluetoothAdapterState> {

    override suspend fun emit(value: BluetoothAdapterState) {
        // Values that from() maps to null are dropped, not emitted.
        BleConnectionState.from(value.value)?.let { state ->
            collector.emit(state)
        }
    }
}
