package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource

/**
 * The kind of power source attached to the device.
 */
enum class AttachedPowerSource {
    /**
     * A rechargeable battery is attached.
     */
    RECHARGEABLE,

    /**
     * A non-rechargeable battery is attached.
     */
    NON_RECHARGEABLE,

    /**
     * The hearing instrument is connected to an external fitting device.
     */
    FITTING_DEVICE,
}
