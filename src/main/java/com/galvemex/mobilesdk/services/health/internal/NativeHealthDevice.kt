/*
 * Adapts a native mobile core device to the health Device interface as state flows. Connection
 * state starts DISCONNECTED and changes only when onConnected or onDisconnected carries this
 * device's serial number. Context follows the contextId observable through an observer registered
 * at construction, and the descriptor mirrors the native descriptor flow mapped to the health
 * model.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Health device backed by a native mobile core device.
 *
 * @suppress
 */
class NativeHealthDevice(
    private val nativeDevice: com.galvemex.mobilecore.device.Device,
    scope: CoroutineScope,
    contextId: Observable<UUID>
) : Device, DeviceConnectionObserver {

    private val connectionStateStateFlow = MutableStateFlow(DeviceConnectionState.DISCONNECTED)
    private var contextIdToken: ObserverToken
    /**
     * Seeded with the current id so the context flow holds a value before the first observer
     * callback.
     */
    private val contextIdStateFlow = MutableStateFlow(DeviceContext(contextId.value))

    override val connectionState: StateFlow<DeviceConnectionState> = connectionStateStateFlow.asStateFlow()

    /** The state flow of the device's context. */
    override val context: StateFlow<DeviceContext>
        get() = contextIdStateFlow.asStateFlow()

    /**
     * Because sharing starts eagerly, the mapping runs in scope from construction on, and the seed
     * comes from the current native descriptor so readers never wait for a value.
     */
    override val descriptor: StateFlow<DeviceDescriptor> = nativeDevice.deviceDescriptor.map { it.toHealthDeviceDescriptor() }
        .stateIn(scope, SharingStarted.Eagerly, nativeDevice.deviceDescriptor.value.toHealthDeviceDescriptor())

    /** The sam access to read and write device objects. */
    override val samAccess: SamAccess = NativeHealthSamAccess(nativeDevice, scope)

    init {
        contextIdToken = contextId.register({
            val deviceContext = DeviceContext(it)
            // tryEmit on a MutableStateFlow never fails, and a context equal to the current one is
            // not re-sent to collectors.
            contextIdStateFlow.tryEmit(deviceContext)
        })
    }

    override fun onConnected(serialNumber: String) {
        updateState(serialNumber, DeviceConnectionState.CONNECTED)
    }

    override fun onDisconnected(serialNumber: String) {
        updateState(serialNumber, DeviceConnectionState.DISCONNECTED)
    }

    /** Applies the state only if the serial number belongs to this device. */
    private fun updateState(serialNumber: String, state: DeviceConnectionState) {
        // For example, onConnected with another device's serial number leaves this device's state
        // unchanged.
        if (nativeDevice.serial == serialNumber) {
            connectionStateStateFlow.tryEmit(state)
        }
    }
}
