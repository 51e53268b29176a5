/*
 * Wraps a single usage-time amount as a HealthValue, so the same generic sum, difference and
 * scaling code applies to it.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Usage time (wearing time)
 */
data class WearingTime(
    val time: Int
) : HealthValue<WearingTime> {

    override val intValue: Int
        get() = time

    override val doubleValue: Double
        get() = intValue.toDouble()

    override val isZeroValue: Boolean
        get() = intValue == 0

    override operator fun plus(other: WearingTime): WearingTime {
        return WearingTime(this.time + other.time)
    }

    override operator fun minus(other: WearingTime): WearingTime {
        return WearingTime(this.time - other.time)
    }

    override fun multiply(multiplyValue: Double): WearingTime {
        // Rounds to the nearest Int, e.g. 7 times 0.5 gives 3.5, which becomes 4.
        return WearingTime((this.time.toDouble() * multiplyValue).roundToInt())
    }

    companion object {
        val INITIAL = WearingTime(0)
    }
}
