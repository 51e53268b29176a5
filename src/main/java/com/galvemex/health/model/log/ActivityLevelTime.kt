/*
 * Time per activity level and body position, summed, subtracted and scaled field by field as
 * HealthValue requires, with a headline number that counts only low, medium and high activity.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Time spent per activity level and body position.
 */
data class ActivityLevelTime(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int
) : HealthValue<ActivityLevelTime> {

    /**
     * No activity, off-body and the two positions are left out, e.g. low 10, medium 5, high 2 and
     * noActivity 100 give 17.
     */
    override val intValue: Int
        get() = lowActivity + mediumActivity + highActivity

    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * A value holding only noActivity, off-body or position time counts as zero even though those
     * fields are not.
     */
    override val isZeroValue: Boolean
        get() = intValue == 0

    override operator fun plus(other: ActivityLevelTime): ActivityLevelTime =
        ActivityLevelTime(
            noActivity + other.noActivity,
            lowActivity + other.lowActivity,
            mediumActivity + other.mediumActivity,
            highActivity + other.highActivity,
            offBodyDetection + other.offBodyDetection,
            recumbentPosition + other.recumbentPosition,
            uprightPosition + other.uprightPosition
        )

    /**
     * Field-wise difference with no clamping, so fields can come out negative.
     */
    override operator fun minus(other: ActivityLevelTime): ActivityLevelTime =
        ActivityLevelTime(
            noActivity - other.noActivity,
            lowActivity - other.lowActivity,
            mediumActivity - other.mediumActivity,
            highActivity - other.highActivity,
            offBodyDetection - other.offBodyDetection,
            recumbentPosition - other.recumbentPosition,
            uprightPosition - other.uprightPosition
        )

    /**
     * Each field is rounded on its own, so the result's intValue can differ from intValue times
     * multiplier, e.g. low, medium and high of 1 each times 0.5 round to 1 each and give 3, not
     * 1.5.
     */
    override fun multiply(multiplier: Double): ActivityLevelTime =
        ActivityLevelTime(
            (noActivity * multiplier).roundToInt(),
            (lowActivity * multiplier).roundToInt(),
            (mediumActivity * multiplier).roundToInt(),
            (highActivity * multiplier).roundToInt(),
            (offBodyDetection * multiplier).roundToInt(),
            (recumbentPosition * multiplier).roundToInt(),
            (uprightPosition * multiplier).roundToInt()
        )

    companion object {
        // All seven fields zero, which leaves any value unchanged under plus.
        val INITIAL = ActivityLevelTime(0, 0, 0, 0, 0, 0, 0)
    }
}
