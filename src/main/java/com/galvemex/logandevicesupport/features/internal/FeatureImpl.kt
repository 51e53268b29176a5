/*
 * Tracks which of a fixed set of devices are connected and ties the life of a coroutine scope to
 * them. onDeviceConnected builds the scope if none exists and marks the device connected;
 * onDeviceDisconnected marks it disconnected and, once every entry is disconnected, cancels and
 * drops the scope. Subclasses may override both hooks and share the maps and the scope.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.threading.TaggedDispatchQueue
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.newSingleThreadContext

abstract class FeatureImpl<T>(devices: Set<LDSDevice>) : Feature<T> {
    var scope: CoroutineScope? = null
    /**
     * Wraps the queue taken from FeatureProvider instead of creating one.
     */
    internal val taggedDispatchQueue = TaggedDispatchQueue(FeatureProvider.sequentialDispatchQueue)
    /**
     * Each instance starts its own dedicated thread named LockContext when it is constructed.
     */
    val lockContext: ExecutorCoroutineDispatcher = newSingleThreadContext("LockContext")
    /**
     * Every device from the constructor starts READY.
     */
    internal val deviceIoStates = devices.associateWith { DeviceIoState.READY }.toMutableMap()
    /**
     * Every device starts DISCONNECTED until its first connection.
     */
    internal val deviceConnectionState = devices.associateWith { DeviceConnectionState.DISCONNECTED }.toMutableMap()

    internal open fun onDeviceConnected(device: LDSDevice) {
        if (scope == null) {
            // The scope is built on the first connection and reused until the last device
            // disconnects. SupervisorJob stops one failed call from cancelling sibling calls, and
            // the handler logs the message of any uncaught failure.
            scope = CoroutineScope(SupervisorJob() + ioDispatchers + object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    getDeviceIoInstance().run {
                        privacyLogger.error(this@FeatureImpl.TAG, "Error while executing call: ${exception.message}".toPublic())
                    }
                }
            })
        }
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
    }

    internal open fun onDeviceDisconnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.DISCONNECTED
        // Example: with A and B connected, disconnecting A keeps the scope because B is still
        // CONNECTED; disconnecting B then cancels it.
        if (deviceConnectionState.values.all { it == DeviceConnectionState.DISCONNECTED }) {
            // Setting null lets the next connection build a fresh scope, since a cancelled one
            // cannot run new calls.
            scope?.cancel()
            scope = null
        }
    }
}
