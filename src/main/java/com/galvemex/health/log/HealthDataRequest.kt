package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import java.util.Date

/**
 * A data class encapsulating the details of a health data request.
 *
 * @property type The type of metric to be included in this request.
 * @property start The start time of the time range for which data is requested.
 * @property end The end time of the time range for which data is requested.
 * @property devices Set of devices to include in the request.
 * @property isUnboundTimeRange A boolean to determine if the time range for data retrieval is bounded. True means that no time range is set.
 *
 */
@ExposedCopyVisibility
public data class HealthDataRequest internal constructor(
    val type: MetricType,
    val start: Date,
    val end: Date,
    val devices: Set<String>,
    val isUnboundTimeRange: Boolean,
) {
    /**
     * Computed from start and end on each access, even for an unbound request.
     */
    public val interval: DateInterval
        get() = DateInterval.create(start, end)

    /**
     * An unbound request skips setTimeRange, so the copy stays unbound and takes the builder's
     * defaults instead of the stored start and end.
     */
    internal fun toBuilder(): Builder = Builder(type)
        .devices(devices)
        .apply {
            if (!isUnboundTimeRange) {
                setTimeRange(start, end)
            }
        }

    public class Builder
    internal constructor(
        private val type: MetricType,
    ) {

        // Placeholders kept while no range is set: from epoch zero to the builder's creation time.
        private var start = Date(0)
        private var end = Date()
        private var devices = mutableSetOf<String>()
        private var isUnboundTimeRange = true

        public fun devices(devices: Set<String>): Builder = this.apply {
            // Adds to the existing set, so repeated calls accumulate devices instead of replacing
            // them.
            this.devices.addAll(devices)
        }

        // Any call marks the request bounded; start and end are stored exactly as given.
        public fun setTimeRange(start: Date, end: Date): Builder = this.apply {
            isUnboundTimeRange = false
            this.start = start
            this.end = end
        }

        public fun build(): HealthDataRequest = HealthDataRequest(
            type,
            start,
            end,
            devices.toSet(),
            isUnboundTimeRange,
        )
    }
}
