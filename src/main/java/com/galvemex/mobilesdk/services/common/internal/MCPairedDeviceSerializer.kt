/*
 * Converts paired devices to and from strings by delegating to the core DeviceSerializer on the
 * wrapped device. Both directions log failures and return null instead of throwing, so a caller
 * can simply drop a device that cannot be converted.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilecore.DeviceSerializer
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice

internal class MCPairedDeviceSerializer constructor(
    private val mcDeviceSerializer: DeviceSerializer,
    private val handler: Handler
) : PairedDeviceSerializer {

    /**
     * Yields null in two cases: the device has no mcDevice, or the core serializer throws. Each
     * case logs the serial number through the SerialNumber wrapper.
     */
    override fun serialize(device: PairedDevice): String? {
        return try {
            device.mcDevice?.let {
                mcDeviceSerializer.serialize(it).data
            } ?: run {
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Device with serialNumber"),
                    SerialNumber(device.serialNumber),
                    Public("has null mcDevice")
                )
                null
            }
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(
                TAG,
                Public("Device with serialNumber"),
                SerialNumber(device.serialNumber),
                Public("has serialization error: ${e.message}")
            )
            null
        }
    }

    /**
     * A null from the core deserializer passes straight through as null. On success, the device is
     * wrapped together with this serializer's handler. The raw data is logged marked Private.
     */
    override fun deserialize(data: String): PairedDevice? {
        val serializedDevice = DeviceSerializer.SerializedDevice(data)
        return try {
            mcDeviceSerializer.deserialize(serializedDevice)?.let {
                PairedDevice(it, handler)
            }
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(TAG, Private("$serializedDevice "), Public("deserialization error: ${e.message}"))
            null
        }
    }
}
