/*
 * Immutable description of a live metric request, holding the metric type, start date, combined
 * flag and frequency; the constructor is private, so instances come only from the nested Builder.
 * The Builder starts with today's start of day, frequency 2.0 and combined true, and each setter
 * returns the same Builder so calls can chain before build.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date

class HealthLiveDataRequest private constructor(
    internal val type: MetricType,
    internal val from: Date,
    internal val isCombined: Boolean,
    internal val frequency: Double
) {
    /**
     * True only when frequency is exactly 0.0: setFrequency(0.0) gives true, setFrequency(0.5)
     * gives false.
     */
    internal val isSingleShot: Boolean
        get() = frequency == 0.0

    class Builder(
        private val type: MetricType
    ) {

        /**
         * The default start is computed when the Builder is created, not when build runs.
         */
        private var from: Date = DateTimeUtils.getStartOfDay(Date())

        private var frequency: Double = 2.0

        private var isCombined: Boolean = true

        fun setFrom(
            from: Date
        ): Builder {
            this.from = from
            return this
        }

        fun setFrequency(
            time: Double
        ): Builder {
            this.frequency = time
            return this
        }

        fun setIsCombined(
            isCombined: Boolean
        ): Builder {
            this.isCombined = isCombined
            return this
        }

        fun build(): HealthLiveDataRequest =
            HealthLiveDataRequest(
                type = type,
                from = from,
                isCombined = isCombined,
                frequency = frequency
            )

    }

}
