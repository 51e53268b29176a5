/*
 * Groups seven Int totals for activity levels, off-body detection and posture into one immutable
 * value.
 */
package com.galvemex.health.db.dto

data class ActivityLevelTimeDTO(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int
)
