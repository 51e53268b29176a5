/*
 * Lists the classifier classes, each tied to a distinct Int code running from 0 to 14 without
 * gaps; serialization goes through a custom serializer.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.logandevicesupport.features.model.eMonitoring.serializer.LdsClassifierClassSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LdsClassifierClassSerializer::class)
enum class LdsClassifierClass(val value: Int) {
    /**
     * Code 0 stands apart from every named class.
     */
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
    SpeechInLoudNoiseDnnNR(14)
}
