/*
 * Holds one record of eight integer values, each read from or written to the capitalized key named
 * in its SerialName annotation.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects input missing any of the eight keys,
 * and each value must decode as an Int.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification(

    @SerialName("SpeechInQuiet")
    val speechInQuiet: Int,

    @SerialName("Quiet")
    val quiet: Int,

    @SerialName("SpeechInNoise")
    val speechInNoise: Int,

    @SerialName("Noise")
    val noise: Int,

    @SerialName("ReverberantSpeech")
    val reverberantSpeech: Int,

    @SerialName("InCar")
    val inCar: Int,

    @SerialName("Music")
    val music: Int,

    @SerialName("InputLevel")
    val inputLevel: Int,
)
