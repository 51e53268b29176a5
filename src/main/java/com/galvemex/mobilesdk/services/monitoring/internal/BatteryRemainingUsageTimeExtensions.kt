/*
 * Converts the monitoring library's remaining-usage-time values into the SDK's public types,
 * mapping each of the three quality levels one-to-one in both directions. The conversion back to
 * the library's quality type is not marked internal.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.monitoring.MOBatteryRemainingUsageTime
import com.galvemex.monitoring.MORemainingUsageTimeQuality

/**
 * The time value is passed through unchanged; only the quality is translated.
 */
internal fun MOBatteryRemainingUsageTime.toBatteryRemainingUsageTime() = BatteryRemainingUsageTime(
    time = remainingUsageTime,
    quality = quality.toBatteryRemainingUsageTimeQuality(),
)

internal fun MORemainingUsageTimeQuality.toBatteryRemainingUsageTimeQuality() = when (this) {
    MORemainingUsageTimeQuality.INVALID -> BatteryRemainingUsageTimeQuality.INVALID
    MORemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
    MORemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
}

/**
 * Reverse of the mapping above; the exhaustive when stops compiling if either enum gains a level.
 */
fun BatteryRemainingUsageTimeQuality.toMORemainingUsageTimeQuality() = when (this) {
    BatteryRemainingUsageTimeQuality.INVALID -> MORemainingUsageTimeQuality.INVALID
    BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> MORemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
    BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> MORemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
}
