/*
 * Wraps a Device and forwards every Device member to it through Kotlin class delegation, then adds
 * flat read-only accessors on top. Every accessor is a custom getter with no backing field. Each
 * access therefore re-reads the current `.value` of the wrapped device's descriptor, context or
 * connectionState, so it reflects the latest state rather than a snapshot. Properties that come
 * from the descriptor go through the private deviceDescriptor and deviceProduct getters.
 */
package com.galvemex.health.device.internal

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.model.Side
import java.util.UUID

internal class HCHealthDevice(
    healthDevice: Device
) : Device by healthDevice {

    private val deviceDescriptor: DeviceDescriptor
        get() = descriptor.value

    private val deviceProduct: DeviceProduct
        get() = deviceDescriptor.product

    val contextId: UUID
        get() = context.value.identifier

    val serialNumber: String
        get() = deviceDescriptor.serialNumber

    val side: Side
        get() = deviceDescriptor.side

    val productKey: String
        get() = deviceProduct.type

    val productVersion: String
        get() = deviceProduct.version

    val baseProductVersion: String
        get() = deviceProduct.baseVersion

    val deviceConnectionState: DeviceConnectionState
        get() = connectionState.value

    /**
     * Only CONNECTED yields true, and any other connection state yields false.
     */
    val isConnected: Boolean
        get() = deviceConnectionState == DeviceConnectionState.CONNECTED
}
