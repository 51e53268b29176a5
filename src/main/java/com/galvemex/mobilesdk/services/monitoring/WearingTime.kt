package com.galvemex.mobilesdk.services.monitoring

import java.util.Date

/**
 * The wearing time.
 * @param secondsSinceLastReset The wearing time in seconds since the last reset.
 * @param lastResetDate The date of the last reset.
 */
data class WearingTime(
    val secondsSinceLastReset: Int,
    val lastResetDate: Date
)
