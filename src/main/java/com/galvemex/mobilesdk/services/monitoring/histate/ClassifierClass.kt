/*
 * Public enum of fifteen classifier classes, serialized through LdsClassifierClassSerializer; each
 * value runs from 0 to 14 in declaration order, so it currently equals the ordinal.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable

@Serializable(with = LdsClassifierClassSerializer::class)
public enum class ClassifierClass(
    public val value: Int,
) {
    None(0),
    SpeechInQuiet(1),
    Quiet(2),
    SpeechInNoise(3),
    Noise(4),
    ReverberantSpeech(5),
    InCar(6),
    Music(7),
    AutoStereoZoom(8),
    ConversationOneOnOne(9),
    ConversationSmallGroup(10),
    ConversationLargeGroup(11),
    ConversationNoise(12),
    NoiseNoSpeech(13),
    SpeechInLoudNoiseDnnNR(14),
}
