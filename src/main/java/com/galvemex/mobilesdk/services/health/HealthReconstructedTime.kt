package com.galvemex.mobilesdk.services.health

import java.util.Date

/**
 * Wall clock time of a logging interval, worked out from the device's time since boot.
 */
data class HealthReconstructedTime(
    val minStart: Date?,
    val maxEnd: Date,
    val accuracy: Accuracy,
) {
    enum class Accuracy {
        EXACT,
        APPROXIMATE,
    }
}
