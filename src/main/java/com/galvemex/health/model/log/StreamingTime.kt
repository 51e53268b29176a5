/*
 * Holds seven per-type streaming amounts as one HealthValue, so generic log code can add, subtract
 * and scale them. The total in intValue is the sum of all seven fields, and every operation
 * returns a new instance built field by field; INITIAL is all zeros.
 */
package com.galvemex.health.model.log

import kotlin.math.roundToInt

/**
 * Streaming time by type.
 *
 * Includes values for:
 * - mediaStreamer
 * - btA2dp
 * - btHfpPhone
 * - btHfpVoiceAssistance
 * - rogerSchool
 * - rogerAdult
 * - airstreamMic
 */
data class StreamingTime(
    val mediaStreamer: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int
) : HealthValue<StreamingTime> {
    /**
     * Get the sum of all streaming times
     */
    override val intValue: Int
        get() = mediaStreamer + btA2dp + btHfpPhone + btHfpVoiceAssistance + rogerSchool + rogerAdult + airstreamMic

    override val doubleValue: Double
        get() = intValue.toDouble()

    /**
     * check if streaming time is 0
     */
    override val isZeroValue: Boolean
        get() = (intValue == 0)

    /**
     * Add another [StreamingTime] per streaming type
     */
    override operator fun plus(other: StreamingTime): StreamingTime {
        // Each type is added only to the same type of other, with no clamping.
        return StreamingTime(mediaStreamer + other.mediaStreamer,
            btA2dp + other.btA2dp,
            btHfpPhone + other.btHfpPhone,
            btHfpVoiceAssistance + other.btHfpVoiceAssistance,
            rogerSchool + other.rogerSchool,
            rogerAdult + other.rogerAdult,
            airstreamMic + other.airstreamMic)
    }

    /**
     * Subtract another [StreamingTime] per streaming type
     */
    override operator fun minus(other: StreamingTime): StreamingTime {
        // Nothing stops a field from going negative, e.g. btA2dp 5 minus 8 gives -3, so mixed
        // signs can make the total zero and isZeroValue true while fields are non-zero.
        return StreamingTime(mediaStreamer - other.mediaStreamer,
            btA2dp - other.btA2dp,
            btHfpPhone - other.btHfpPhone,
            btHfpVoiceAssistance - other.btHfpVoiceAssistance,
            rogerSchool - other.rogerSchool,
            rogerAdult - other.rogerAdult,
            airstreamMic - other.airstreamMic)
    }

    /**
     * Scale [StreamingTime] per each streaming type (rounded)
     */
    override fun multiply(multiplyValue: Double): StreamingTime {
        // Each field is rounded on its own, so the new total can differ from the scaled old total:
        // two fields of 1 times 0.5 give 1 and 1, a total of 2 rather than 1.
        return StreamingTime((mediaStreamer.toDouble() * multiplyValue).roundToInt(),
            (btA2dp.toDouble() * multiplyValue).roundToInt(),
            (btHfpPhone.toDouble() * multiplyValue).roundToInt(),
            (btHfpVoiceAssistance.toDouble() * multiplyValue).roundToInt(),
            (rogerSchool.toDouble() * multiplyValue).roundToInt(),
            (rogerAdult.toDouble() * multiplyValue).roundToInt(),
            (airstreamMic.toDouble() * multiplyValue).roundToInt())
    }

    companion object {
        val INITIAL = StreamingTime(0, 0, 0, 0, 0, 0, 0)
    }
}
