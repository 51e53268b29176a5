/*
 * Forwards each connection state that a device's flow emits to the manager's connection listeners.
 * It then starts or stops that device's fragment-listening job to match the new state.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.connection.Connection

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val manager: NativeRemoteSupportDeviceManager,
    private val deviceHandle: Int
) : FlowCollector<Connection.ConnectionState> {
    override suspend fun emit(value: Connection.ConnectionState) {
        manager.notifyConnectionStateChanged(
            manager.connectionListenersRefs,
            deviceHandle,
            manager.toRemoteSupportConnectionState(value)
        )
        // This runs after the listeners are notified. Only Connected starts listening for
        // fragments; every other state cancels the stored job but leaves it on the holder.
        manager.executeAction(deviceHandle) {
            val holder = this
            if (value is Connection.ConnectionState.Connected) {
                holder.listenRxFragmentsJob = manager.startListeningForRxFragments(holder)
            } else {
                holder.listenRxFragmentsJob?.cancel()
            }
        }
    }
}
