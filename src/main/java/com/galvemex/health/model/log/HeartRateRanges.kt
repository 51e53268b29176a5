/*
 * Maps each measurement mode to a min and max range; only the zero check works, and all arithmetic
 * and numeric reads throw UnsupportedOperationException.
 */
package com.galvemex.health.model.log

data class HeartRateRanges(val ranges: Map<HeartRate.MeasurementMode, HeartRateRange>): HealthValue<HeartRateRanges> {

    override fun plus(other: HeartRateRanges): HeartRateRanges {
        throw UnsupportedOperationException()
    }

    override fun minus(other: HeartRateRanges): HeartRateRanges {
        throw UnsupportedOperationException()
    }

    override fun multiply(multiplyValue: Double): HeartRateRanges {
        throw UnsupportedOperationException()
    }

    /**
     * Also true for an empty map; one range of min 0 and max 5 makes it false.
     */
    override val isZeroValue: Boolean get() {
        return ranges.all { it.value.min == 0 && it.value.max == 0 }
    }

    override val intValue: Int get() = throw UnsupportedOperationException()

    override val doubleValue: Double get() = throw UnsupportedOperationException()
}
