package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.services.common.DateInterval

/**
 * Provides the breakdown of statistics by an interval.
 *
 * @property items The breakdown of individual health values by interval.
 * @property fetchInterval The interval of requested data.
 */

data class HealthStatisticsBreakdown<T : HealthValue>(
    val items: List<Item<T>>,
    val fetchInterval: DateInterval,
) {
    /**
     * One breakdown entry. Its type T is bound to the enclosing breakdown, so all items carry the
     * same kind of health value.
     */
    data class Item<T : HealthValue>(
        val interval: DateInterval,
        val healthValue: T,
        val accuracy: ValueAccuracy,
    ) {
        /**
         * Specifies whether the health data represents an approximated or exact value.
         */
        enum class ValueAccuracy {
            EXACT, // Value represents the exact data.
            APPROXIMATE, // Value represents an approximated value.
            /**
             * healthValue is non-null even when the value is UNDEFINED.
             */
            UNDEFINED, // Value could not be interpreted.
        }
    }
}
