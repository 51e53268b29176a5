package com.galvemex.mobilesdk.services.health

/**
 * Contains statistics about the walking and running distance.
 *
 * @property walkingDistance The distance walked.
 * @property runningDistance The distance run.
 */
data class Distance(
    val walkingDistance: Int,
    val runningDistance: Int
) : HealthValue
