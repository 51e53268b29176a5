/*
 * Declares conversion of a Device to and from an opaque string handle.
 */
package com.galvemex.mobilecore

interface DeviceSerializer {
    /**
     * Do not deserialize manually!
     */
    data class SerializedDevice(val data: String)

    fun deserialize(handle: SerializedDevice): Device?

    fun serialize(device: Device): SerializedDevice
}
