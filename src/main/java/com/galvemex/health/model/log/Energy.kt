/*
 * Energy expenditure with exercise minutes carried alongside, combined field by field as
 * HealthValue requires.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Energy expenditure at normal and resting level, with automatically and manually detected exercise minutes.
 */
data class Energy(
    val normal: Int,
    val resting: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int
) : HealthValue<Energy> {

    /**
     * Only normal and resting energy count, and the exercise minutes are left out, e.g. normal
     * 120, resting 60 and exerciseManual 15 give 180.
     */
    override val intValue: Int
        get() = normal + resting

    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * A value holding only exercise minutes counts as zero.
     */
    override val isZeroValue: Boolean
        get() = intValue == 0

    override operator fun plus(other: Energy): Energy =
        Energy(
            normal + other.normal,
            resting + other.resting,
            exerciseAutomatic + other.exerciseAutomatic,
            exerciseManual + other.exerciseManual
        )

    override operator fun minus(other: Energy): Energy =
        Energy(
            normal - other.normal,
            resting - other.resting,
            exerciseAutomatic - other.exerciseAutomatic,
            exerciseManual - other.exerciseManual
        )

    /**
     * The minutes are scaled and rounded like the energy fields, each field on its own.
     */
    override fun multiply(multiplier: Double): Energy =
        Energy(
            (normal * multiplier).roundToInt(),
            (resting * multiplier).roundToInt(),
            (exerciseAutomatic * multiplier).roundToInt(),
            (exerciseManual * multiplier).roundToInt()
        )

    companion object {
        // All four fields zero.
        val INITIAL = Energy(0, 0, 0, 0)
    }
}
