package com.galvemex.mobilesdk.services.monitoring.attachedpowersource

/**
 * The source of power the hearing instrument is attached to.
 */
enum class AttachedPowerSource {
    /**
     * The power source of the hearing instrument is a rechargeable battery.
     */
    RECHARGEABLE,

    /**
     * The power source of the hearing instrument is a non-rechargeable battery.
     */
    NON_RECHARGEABLE,

    /**
     * The hearing instrument is attached to the power source of the fitting device.
     */
    FITTING_DEVICE,
}
