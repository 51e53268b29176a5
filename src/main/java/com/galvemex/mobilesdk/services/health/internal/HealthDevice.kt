/*
 * Adapts a mobile core device to the health component's Device interface, exposing its connection
 * state, descriptor, context and SAM access as state flows. Connection state changes only when a
 * connect or disconnect callback names this device's serial number. The context flow follows the
 * given identifier observable through an observer registered at construction.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.services.health.toDeviceDescriptor
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

internal class HealthDevice(
    val mcDevice: com.galvemex.mobilecore.Device,
    contextId: Observable<UUID>
) : Device,
    DeviceConnectionObserver {

    /**
     * Starts as DISCONNECTED, so the device reads as disconnected until a connect callback with a
     * matching serial number arrives.
     */
    private val connectionStateStateFlow = MutableStateFlow(DeviceConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<DeviceConnectionState> = connectionStateStateFlow.asStateFlow()

    /**
     * Built once from the core device at construction; nothing in this class emits to it later.
     */
    override val descriptor: StateFlow<DeviceDescriptor> = MutableStateFlow(mcDevice.toDeviceDescriptor())

    private val contextIdStateFlow = MutableStateFlow(DeviceContext(identifier = contextId.value))
    override val context: StateFlow<DeviceContext>
        get() = contextIdStateFlow.asStateFlow()

    /**
     * Each new identifier replaces the context with a fresh DeviceContext; tryEmit on a
     * MutableStateFlow always succeeds, so no update is dropped.
     */
    private var contextIdToken: ObserverToken = contextId.register({
        contextIdStateFlow.tryEmit(DeviceContext(identifier = it))
    })

    override val samAccess: SamAccess = HealthSamAccess(mcDevice)

    override fun onConnected(serialNumber: String) {
        // Callbacks arrive for every device, and this serial number check skips events that belong
        // to other devices.
        if (mcDevice.serialNumber() == serialNumber) {
            connectionStateStateFlow.tryEmit(DeviceConnectionState.CONNECTED)
        }
    }

    override fun onDisconnected(serialNumber: String) {
        if (mcDevice.serialNumber() == serialNumber) {
            connectionStateStateFlow.tryEmit(DeviceConnectionState.DISCONNECTED)
        }
    }
}
