package com.galvemex.mobilesdk.services.health

/**
 * Contains statistics about the time spent in different ambient classes.
 *
 * @property speechInQuiet Amount of time if understanding speech in a quiet environment.
 * @property quiet Amount of time in a quiet environment.
 * @property speechInNoise Amount of time if understanding speech in a noisy environment.
 * @property noise Amount of time in a noisy environment.
 * @property reverberantSpeech Amount of time spent in a reverberant environment.
 * @property inCar Amount of time when being in a car.
 * @property music Amount of time if enjoying music.
 * @property inputLevel Amount of time spent in a high input level environment.
 */
data class AmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int
) : HealthValue
