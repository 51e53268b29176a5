/*
 * Time per acoustic environment class without an input level, combined field by field so that log
 * items can be merged and split across time ranges. Its headline number is the total time over all
 * seven classes.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Time spent per acoustic environment class, streaming time left out.
 */
data class AmbientTimeStatistics(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int
) : HealthValue<AmbientTimeStatistics> {

    /**
     * Total time in all seven classes, e.g. speechInQuiet 5, quiet 20 and music 3 give 28.
     */
    override val intValue: Int
        get() = speechInQuiet + quiet + speechInNoise + noise + reverberantSpeech + inCar + music

    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * True whenever the seven classes sum to zero, which also holds when negative fields from
     * minus cancel positive ones, e.g. 5 and -5.
     */
    override val isZeroValue: Boolean
        get() = intValue == 0

    override operator fun plus(other: AmbientTimeStatistics): AmbientTimeStatistics =
        AmbientTimeStatistics(
            speechInQuiet + other.speechInQuiet,
            quiet + other.quiet,
            speechInNoise + other.speechInNoise,
            noise + other.noise,
            reverberantSpeech + other.reverberantSpeech,
            inCar + other.inCar,
            music + other.music
        )

    /**
     * Field-wise difference with no clamping, so times can come out negative.
     */
    override operator fun minus(other: AmbientTimeStatistics): AmbientTimeStatistics =
        AmbientTimeStatistics(
            speechInQuiet - other.speechInQuiet,
            quiet - other.quiet,
            speechInNoise - other.speechInNoise,
            noise - other.noise,
            reverberantSpeech - other.reverberantSpeech,
            inCar - other.inCar,
            music - other.music
        )

    /**
     * Each class is rounded on its own, so the parts need not add up to the scaled total, e.g.
     * seven fields of 1 times 0.5 give 7, not 3.5.
     */
    override fun multiply(multiplier: Double): AmbientTimeStatistics =
        AmbientTimeStatistics(
            (speechInQuiet * multiplier).roundToInt(),
            (quiet * multiplier).roundToInt(),
            (speechInNoise * multiplier).roundToInt(),
            (noise * multiplier).roundToInt(),
            (reverberantSpeech * multiplier).roundToInt(),
            (inCar * multiplier).roundToInt(),
            (music * multiplier).roundToInt()
        )

    companion object {
        // All seven classes zero.
        val INITIAL = AmbientTimeStatistics(0, 0, 0, 0, 0, 0, 0)
    }
}
