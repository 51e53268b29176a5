/*
 * Holds one broadband signal reading: its type with actual, average, variance, minimum and maximum
 * levels.
 */
package com.galvemex.logandevicesupport.features.model

data class AasSignalLevel(
    val signalType: AasSignalLevelType,
    val actualLevel: Double,
    val averageLevel: Double,
    val variance: Double,
    val minLevel: Double,
    val maxLevel: Double
)
