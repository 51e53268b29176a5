/*
 * Holds one integer per acoustic environment, seven in all, as a HealthValue.
 */
package com.galvemex.backend.common

data class AmbienceTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int
) : HealthValue
