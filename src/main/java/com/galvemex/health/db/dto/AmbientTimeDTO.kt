/*
 * Groups Int values for seven acoustic environments and an input level into one value.
 */
package com.galvemex.health.db.dto

data class AmbientTimeDTO(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int
)
