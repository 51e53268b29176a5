package com.galvemex.health.model.log

/**
 * A health value that can be summed, subtracted and scaled, as log items are merged and split over
 * time ranges.
 */
interface HealthValue<T : HealthValue<T>> {
    val intValue: Int
    val doubleValue: Double
    val isZeroValue: Boolean

    operator fun plus(other: T): T
    operator fun minus(other: T): T
    fun multiply(multiplier: Double): T
}
