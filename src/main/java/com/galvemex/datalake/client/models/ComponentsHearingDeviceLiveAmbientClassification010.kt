package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Measurements of the output per ambient class from the sound classifier
 *
 * @property classSpeechInQuiet Speech In Quiet class probability
 * @property classQuiet Quiet class probability
 * @property classSpeechInNoise Speech In Noise class probability
 * @property classNoise Noise class probability
 * @property classReverberantSpeech Reverberant Speech class probability
 * @property classInCar In Car class probability
 * @property classMusic Music class probability
 * @property inputLevel Input level for the classifier
 */
@Serializable
data class ComponentsHearingDeviceLiveAmbientClassification010 (
    @SerialName(value = "ClassSpeechInQuiet")
    val classSpeechInQuiet: Int,
    @SerialName(value = "ClassQuiet")
    val classQuiet: Int,
    @SerialName(value = "ClassSpeechInNoise")
    val classSpeechInNoise: Int,
    @SerialName(value = "ClassNoise")
    val classNoise: Int,
    @SerialName(value = "ClassReverberantSpeech")
    val classReverberantSpeech: Int,
    @SerialName(value = "ClassInCar")
    val classInCar: Int,
    @SerialName(value = "ClassMusic")
    val classMusic: Int,
    @SerialName(value = "InputLevel")
    val inputLevel: Int
)
