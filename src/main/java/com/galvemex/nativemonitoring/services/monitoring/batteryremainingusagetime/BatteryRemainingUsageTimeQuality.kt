package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime

/**
 * Describes whether the battery remaining usage time
 * is a low precision estimate,
 * is a high precision estimate,
 * or is currently invalid and cannot be determined at this time.
 */
public enum class BatteryRemainingUsageTimeQuality {
    /**
     * With INVALID, the paired time cannot be determined and carries no usable meaning.
     */
    INVALID,
    LOW_PRECISION_ESTIMATE,
    HIGH_PRECISION_ESTIMATE,
}
