package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource

/**
 * The object that is passed to an [AttachedPowerSourceFeature] observation on changes.
 */
data class AttachedPowerSourceBox(
    /** The current attached power source */
    val attachedPowerSource: AttachedPowerSource,
)
