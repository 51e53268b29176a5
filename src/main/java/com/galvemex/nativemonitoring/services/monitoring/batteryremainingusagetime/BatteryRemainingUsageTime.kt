package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime

/**
 * Holds battery usage time and its quality.
 *
 * @param time remaining time
 * @param quality the quality describing how much the [time] value can be trusted
 */
public data class BatteryRemainingUsageTime(
    public val time: Int,
    public val quality: BatteryRemainingUsageTimeQuality,
)
