package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Step count by user activity level.
 * Can be added, subtracted, and scaled per low, medium, and high activity level
 */
data class StepCount(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int
) : HealthValue<StepCount> {
    /**
     * Get the sum of step counts
     */
    override val intValue: Int
        get() = this.lowActivity + this.mediumActivity + this.highActivity

    /**
     * Equals the summed step count widened to Double.
     */
    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * Check if step count is 0
     */
    override val isZeroValue: Boolean
        get() = (intValue == 0)

    /**
     * Add other [StepCount] per activity level
     */
    override operator fun plus(other: StepCount): StepCount {
        // Each level is added separately; Int sums wrap on overflow.
        return StepCount(this.lowActivity + other.lowActivity,
            this.mediumActivity + other.mediumActivity,
            this.highActivity + other.highActivity)
    }

    /**
     * Subtract other [StepCount] per activity level
     */
    override operator fun minus(other: StepCount): StepCount {
        // Levels are not clamped, so a larger subtrahend leaves negative counts.
        return StepCount(this.lowActivity - other.lowActivity,
            this.mediumActivity - other.mediumActivity,
            this.highActivity - other.highActivity)
    }

    /**
     * Scale [StepCount] values by a [multiplyValue] for all activity levels
     */
    override fun multiply(multiplyValue: Double): StepCount {
        // Each level is rounded on its own, so the total can differ from the rounded total. For
        // example, (1,1,1) × 0.5 gives (1,1,1), total 3, not 2. A NaN factor throws.
        return StepCount(
            (this.lowActivity.toDouble() * multiplyValue).roundToInt(),
            (this.mediumActivity.toDouble() * multiplyValue).roundToInt(),
            (this.highActivity.toDouble() * multiplyValue).roundToInt()
        )
    }

    companion object {
        val INITIAL = StepCount(0, 0, 0, )
    }
}
