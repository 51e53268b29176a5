package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains data divided into the various sound classes of the ambient classification.
 *
 * @param speechInQuiet Speech in quiet
 * @param quiet Quiet
 * @param speechInNoise Speech in noise
 * @param noise Noise
 * @param reverberantSpeech Reverberant speech
 * @param inCar In car
 * @param music Music
 * @param inputLevel Input level
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification (

    @SerialName(value = "SpeechInQuiet")
    val speechInQuiet: kotlin.Int,

    @SerialName(value = "Quiet")
    val quiet: kotlin.Int,

    @SerialName(value = "SpeechInNoise")
    val speechInNoise: kotlin.Int,

    @SerialName(value = "Noise")
    val noise: kotlin.Int,

    @SerialName(value = "ReverberantSpeech")
    val reverberantSpeech: kotlin.Int,

    @SerialName(value = "InCar")
    val inCar: kotlin.Int,

    @SerialName(value = "Music")
    val music: kotlin.Int,

    @SerialName(value = "InputLevel")
    val inputLevel: kotlin.Int

)
