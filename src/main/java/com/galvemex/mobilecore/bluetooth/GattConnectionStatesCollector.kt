/*
 * Lets a BleConnectionState collector take GattConnectionStates, mapping each state's value
 * through BleConnectionState.from before forwarding.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattConnectionStates

import kotlinx.coroutines.flow.FlowCollector

internal class GattConnectionStatesCollector<T>(
    private val collector: FlowCollector<BleConnectionState>
) : FlowCollector<GattConnectionStates> {

    override suspend fun emit(value: GattConnectionStates) {
        // Null mappings are skipped.
        BleConnectionState.from(value.value)?.let { state ->
            collector.emit(state)
        }
    }
}
