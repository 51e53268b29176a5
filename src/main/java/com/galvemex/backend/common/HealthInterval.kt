/*
 * Holds a duration and a start point, which is given as a boot cycle and an offset since that
 * boot.
 */
package com.galvemex.backend.common

data class HealthInterval(
    val duration: Int,
    val bootCycleId: Long,
    val startTimeSinceBoot: Long
)
