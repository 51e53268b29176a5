package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import java.util.Date

/**
 * Wearing time data.
 *
 * @property secondsSinceLastReset Seconds since the device was been turned on since
 * the clinical value was last reset
 * @property lastResetDate Date when the clinical value was last reset
 */
data class WearingTime(val secondsSinceLastReset: Int, val lastResetDate: Date)
