/*
 * Groups seven integer activity-level, body-position and off-body values into one HealthValue
 * record.
 */
package com.galvemex.backend.common

data class ActivityTime(
    val none: Int,
    val low: Int,
    val medium: Int,
    val high: Int,
    val uprightPosition: Int,
    val recumbentPosition: Int,
    val offBodyDetection: Int
) : HealthValue
