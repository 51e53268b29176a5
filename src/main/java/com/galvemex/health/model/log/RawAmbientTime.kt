/*
 * Holds time per ambient sound class, plus an input level and a streaming duration. Values are
 * added, subtracted and scaled field by field, and converted either to an AmbientTime or to
 * interval statistics. The statistics scale each class value by a hundredth of the interval's time
 * outside streaming, so class values act as percentages of that time.
 */
package com.galvemex.health.model.log

import com.galvemex.health.utils.positiveOrZero
import kotlin.math.roundToInt

@Suppress("MemberVisibilityCanBePrivate")
data class RawAmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
    val streamingDuration: Int
) : HealthValue<RawAmbientTime> {

    /**
     * Every field is summed, inputLevel included, so combined logs carry a summed input level.
     */
    override fun plus(other: RawAmbientTime): RawAmbientTime {
        return this.copy(
            speechInQuiet = this.speechInQuiet + other.speechInQuiet,
            quiet = this.quiet + other.quiet,
            speechInNoise = this.speechInNoise + other.speechInNoise,
            noise = this.noise + other.noise,
            reverberantSpeech = this.reverberantSpeech + other.reverberantSpeech,
            inCar = this.inCar + other.inCar,
            music = this.music + other.music,
            inputLevel = this.inputLevel + other.inputLevel,
            streamingDuration = this.streamingDuration + other.streamingDuration
        )
    }

    override fun minus(other: RawAmbientTime): RawAmbientTime {
        return this.copy(
            speechInQuiet = this.speechInQuiet - other.speechInQuiet,
            quiet = this.quiet - other.quiet,
            speechInNoise = this.speechInNoise - other.speechInNoise,
            noise = this.noise - other.noise,
            reverberantSpeech = this.reverberantSpeech - other.reverberantSpeech,
            inCar = this.inCar - other.inCar,
            music = this.music - other.music,
            inputLevel = this.inputLevel - other.inputLevel,
            streamingDuration = this.streamingDuration - other.streamingDuration
        )
    }

    override fun multiply(multiplyValue: Double): RawAmbientTime {

        // Rounds each scaled field to the nearest int, half up, so 7 times 0.5 gives 4.
        fun calculate(value: Int) = (value.toDouble() * multiplyValue).roundToInt()

        return this.copy(
            speechInQuiet = calculate(speechInQuiet),
            quiet = calculate(quiet),
            speechInNoise = calculate(speechInNoise),
            noise = calculate(noise),
            reverberantSpeech = calculate(reverberantSpeech),
            inCar = calculate(inCar),
            music = calculate(music),
            inputLevel = calculate(inputLevel),
            streamingDuration = calculate(streamingDuration)
        )
    }

    override val isZeroValue: Boolean get() {
        return intValue == 0
    }

    /**
     * Sums only the seven sound classes, leaving out inputLevel and streamingDuration, so
     * isZeroValue ignores those two as well.
     */
    override val intValue: Int get() = speechInQuiet + quiet + speechInNoise + noise + reverberantSpeech + inCar + music

    override val doubleValue: Double get() = intValue.toDouble()

    /**
     * streamingDuration is not carried into the AmbientTime.
     */
    fun toAmbientTime() = AmbientTime(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel)

    fun toAmbientTimeStatistics(intervalDuration: Int): AmbientTimeStatistics {

        // Non-streaming time passed through positiveOrZero, then divided by 100: interval 600 and
        // streaming 100 give a factor of 5.0.
        val divideFactor = intervalDuration.minus(streamingDuration).positiveOrZero() / 100.0

        // With factor 5.0, a class value of 20 gives 100, which is 20 percent of the 500
        // non-streaming units.
        fun calculateTimeWithoutStreaming(value: Int) = (value * divideFactor).roundToInt()

        // inputLevel and streamingDuration have no field in the statistics.
        return AmbientTimeStatistics(
            speechInQuiet = calculateTimeWithoutStreaming(speechInQuiet),
            quiet = calculateTimeWithoutStreaming(quiet),
            speechInNoise = calculateTimeWithoutStreaming(speechInNoise),
            noise = calculateTimeWithoutStreaming(noise),
            reverberantSpeech = calculateTimeWithoutStreaming(reverberantSpeech),
            inCar = calculateTimeWithoutStreaming(inCar),
            music = calculateTimeWithoutStreaming(music),
        )
    }
}
