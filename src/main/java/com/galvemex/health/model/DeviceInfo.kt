package com.galvemex.health.model

/** Information about a hearing device. */
data class DeviceInfo(
    /** The serial number of the hearing device. */
    val serialNumber: String,

    /** Identifies which side the hearing device is worn on. */
    val side: Side,

    /** True if the device is the phone's ear. */
    val isPhoneEar: Boolean
)
