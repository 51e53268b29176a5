/*
 * A heart-rate reading whose arithmetic acts only on the beats value, so results keep this
 * reading's quality factor and mode.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

data class HeartRate(val heartRate: Int, val qualityFactor: Int, val measurementMode: MeasurementMode): HealthValue<HeartRate> {

    override val isZeroValue: Boolean get() {
        return intValue == 0
    }

    /**
     * The quality factor and mode of other are dropped: 70 plus 65 gives 135 with this reading's
     * mode.
     */
    override fun plus(other: HeartRate): HeartRate {
        return this.copy(heartRate = this.heartRate + other.heartRate)
    }

    override fun minus(other: HeartRate): HeartRate {
        return this.copy(heartRate = this.heartRate - other.heartRate)
    }

    /**
     * Rounds half up, so 71 times 0.5 gives 36.
     */
    override fun multiply(multiplyValue: Double): HeartRate {
        return this.copy(heartRate = (heartRate * multiplyValue).roundToInt())
    }

    override val intValue: Int get() = heartRate

    override val doubleValue: Double get() = intValue.toDouble()

    enum class MeasurementMode {
        PERIODIC_NORMAL,
        PERIODIC_RESTING,
        EXERCISE_AUTOMATIC,
        EXERCISE_MANUAL,
        LIVE,
        MIN_DAILY_RESTING
    }
}
