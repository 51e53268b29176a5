/*
 * Pairs the last logging reset time with average operating hours since then; either may be null.
 */
package com.galvemex.remotecontrol.interfacemodel.features.wearingtime

import java.util.Date

data class WearingTime(
    val lastLoggingResetTime: Date?,
    val averageHoursOfOperationSinceLastLoggingReset: Double?
)
