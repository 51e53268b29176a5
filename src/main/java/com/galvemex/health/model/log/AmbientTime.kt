/*
 * Time per acoustic environment class plus an input level, combined field by field as HealthValue
 * requires. The input level goes through all the arithmetic but is left out of the headline
 * number.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Time spent per acoustic environment class, with the input level.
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
) : HealthValue<AmbientTime> {

    /**
     * Sums the seven environment classes and leaves out inputLevel, e.g. quiet 20 and noise 10
     * with inputLevel 60 give 30.
     */
    override val intValue: Int
        get() = speechInQuiet + quiet + speechInNoise + noise + reverberantSpeech + inCar + music

    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * Depends only on the environment classes, so a value with a nonzero inputLevel and no time
     * still counts as zero.
     */
    override val isZeroValue: Boolean
        get() = intValue == 0

    /**
     * inputLevel is added like the times, so the sum of two values holds the sum of both levels.
     */
    override operator fun plus(other: AmbientTime): AmbientTime =
        AmbientTime(
            speechInQuiet + other.speechInQuiet,
            quiet + other.quiet,
            speechInNoise + other.speechInNoise,
            noise + other.noise,
            reverberantSpeech + other.reverberantSpeech,
            inCar + other.inCar,
            music + other.music,
            inputLevel + other.inputLevel
        )

    override operator fun minus(other: AmbientTime): AmbientTime =
        AmbientTime(
            speechInQuiet - other.speechInQuiet,
            quiet - other.quiet,
            speechInNoise - other.speechInNoise,
            noise - other.noise,
            reverberantSpeech - other.reverberantSpeech,
            inCar - other.inCar,
            music - other.music,
            inputLevel - other.inputLevel
        )

    /**
     * inputLevel is scaled and rounded along with the times, each field on its own, so a sum of
     * two values times 0.5 gives their rounded mean level.
     */
    override fun multiply(multiplier: Double): AmbientTime =
        AmbientTime(
            (speechInQuiet * multiplier).roundToInt(),
            (quiet * multiplier).roundToInt(),
            (speechInNoise * multiplier).roundToInt(),
            (noise * multiplier).roundToInt(),
            (reverberantSpeech * multiplier).roundToInt(),
            (inCar * multiplier).roundToInt(),
            (music * multiplier).roundToInt(),
            (inputLevel * multiplier).roundToInt()
        )

    companion object {
        // Every field zero, inputLevel included.
        val INITIAL = AmbientTime(0, 0, 0, 0, 0, 0, 0, 0)
    }
}
