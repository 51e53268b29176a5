/*
 * Records a data set's device, fitting and capture times, last sequence numbers per log kind, and
 * how it was obtained.
 */
package com.galvemex.health.model.cache

import java.time.Instant

data class DataSetContext(
    val device: String,
    val fittingDate: Instant,
    val capturedAt: Instant,
    val lastChargingSeqNo: Int,
    val lastUsageSeqNo: Int,
    val lastIntervalSeqNo: Int,
    val lastHeartRateSeqNo: Int,
    val type: Type,
) {
    enum class Type {
        SYNC,
        LOG,
        READ,
    }
}
