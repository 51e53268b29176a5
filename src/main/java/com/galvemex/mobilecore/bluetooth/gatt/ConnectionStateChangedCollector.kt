/*
 * Turns each incoming connection-change event into a GattConnectionStates value and passes it to
 * the downstream collector, in the order received.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateChangedCollector<T> (private val downstream: FlowCollector<GattConnectionStates>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any value that is not ConnectionStateChanged.
        value as ConnectionStateChanged

        val connectionState = GattConnectionStates.from(value.newState)
        downstream.emit(connectionState)
    }
}
