/*
 * Signals that no last-read charging period is stored for a device; the message names
 * HCChargingPeriod.
 */
package com.galvemex.health.cache

import com.galvemex.health.model.device.HCChargingPeriod

internal class NoCachedLastReadChargingPeriodException : IllegalArgumentException(
    "For the device, " +
        "no records were found in the DB about the last read " +
        "${HCChargingPeriod::class.simpleName}."
)
