/*
 * Pairs walking and running distance as two Int values compared by value.
 */
package com.galvemex.health.db.dto

data class DistanceDTO(
    val walkingDistance: Int,
    val runningDistance: Int
)
