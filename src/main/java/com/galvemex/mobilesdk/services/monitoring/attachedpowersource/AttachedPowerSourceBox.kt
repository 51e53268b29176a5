package com.galvemex.mobilesdk.services.monitoring.attachedpowersource

/**
 * A reference type containing the attached power source.
 */
data class AttachedPowerSourceBox (
    /** The attached power source. */
    val attachedPowerSource: AttachedPowerSource
)
