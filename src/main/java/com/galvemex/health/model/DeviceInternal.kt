package com.galvemex.health.model

import com.galvemex.health.device.internal.HCHealthDevice

/** Internal device type. */
internal data class DeviceInternal(
    /** The serial number of the hearing device. */
    val serialNumber: String,

    /** Identifies which side the hearing device is worn on. */
    val side: Side,

    /** The product key of the hearing device. */
    val productKey: String,

    /** The product version of the hearing device. */
    val productVersion: String,

    /** True if the device is the phone's ear. */
    val isPhoneEar: Boolean,

    val isConnected: Boolean
) {

    /**
     * Copies the device's identity values once at construction, so later changes to the device are
     * not seen here. Phone-ear and connection state come from the caller.
     */
    constructor(
        device: HCHealthDevice,
        isPhoneEar: Boolean,
        isConnected: Boolean
    ) : this(
        serialNumber = device.serialNumber,
        side = device.side,
        productKey = device.productKey,
        productVersion = device.productVersion,
        isPhoneEar = isPhoneEar,
        isConnected = isConnected
    )

    /**
     * Built on first read and then reused. It is declared outside the primary constructor, so it
     * takes no part in equals, hashCode or copy.
     */
    val deviceInfo: DeviceInfo by lazy {
        DeviceInfo(
            serialNumber = serialNumber,
            side = side,
            isPhoneEar = isPhoneEar
        )
    }
}
