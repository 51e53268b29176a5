package com.galvemex.mobilesdk.services.selffitting.aassignallevel

/**
 * Instances of this class are used to describe the signal level of a device.
 */
public data class AasSignalLevel(
    /**
     * The type of the signal level.
     */
    val signalType: AasSignalLevelType,
    /**
     * Actual signal level.
     */
    val actualLevel: Double,
    /**
     * Average signal level.
     */
    val averageLevel: Double,
    /**
     * Variance of the signal level.
     */
    val variance: Double,
    /**
     * Minimum of signal level.
     */
    val minLevel: Double,
    /**
     * Maximum signal level.
     */
    val maxLevel: Double
)
