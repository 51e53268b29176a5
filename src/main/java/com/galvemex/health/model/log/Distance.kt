/*
 * Walked and run distance, summed, subtracted and scaled field by field.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Walked and run distance.
 */
data class Distance(
    val walkingDistance: Int,
    val runningDistance: Int
) : HealthValue<Distance> {

    /**
     * Total of both, e.g. walking 800 and running 200 give 1000.
     */
    override val intValue: Int
        get() = walkingDistance + runningDistance

    override val doubleValue: Double
        get() = intValue.toDouble()

    override val isZeroValue: Boolean
        get() = intValue == 0

    override operator fun plus(other: Distance): Distance =
        Distance(
            walkingDistance + other.walkingDistance,
            runningDistance + other.runningDistance
        )

    override operator fun minus(other: Distance): Distance =
        Distance(
            walkingDistance - other.walkingDistance,
            runningDistance - other.runningDistance
        )

    /**
     * Each distance is rounded on its own, so 1 and 1 times 0.5 become 1 and 1, total 2.
     */
    override fun multiply(multiplier: Double): Distance =
        Distance(
            (walkingDistance * multiplier).roundToInt(),
            (runningDistance * multiplier).roundToInt()
        )

    companion object {
        // Both distances zero.
        val INITIAL = Distance(0, 0)
    }
}
