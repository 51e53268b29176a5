/*
 * A record that values of one type from one source were written for a device over a time range,
 * keyed by an id built from those same fields.
 */
package com.galvemex.health.model

import com.galvemex.health.MetricType
import com.galvemex.health.utils.datetime.Interval

/**
 * Records that values of [type] from [source] were written for [deviceSerial] over [interval].
 */
internal data class HealthLogCacheState(
    val id: String,
    val interval: Interval,
    val type: MetricType,
    val source: Source,
    val deviceSerial: String,
) {
    companion object {
        /**
         * The id joins serial, source, type and the range's start and end epoch milliseconds with
         * dashes, so equal inputs always give equal ids.
         */
        fun create(deviceSerial: String, source: Source, type: MetricType, interval: Interval) =
            HealthLogCacheState(
                "$deviceSerial-$source-$type-${interval.start.toEpochMilli()}-${interval.end.toEpochMilli()}",
                interval, type, source, deviceSerial
            )
    }
}
