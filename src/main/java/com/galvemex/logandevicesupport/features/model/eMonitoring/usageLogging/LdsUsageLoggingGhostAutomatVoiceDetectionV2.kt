/*
 * Mirrors the voice-detection mapping for the V2 source type, which adds a ninth acoustic class,
 * SpeechInLoudNoiseDnnNr, split the same way into own voice, other voice and no voice. toLds
 * copies each of the 29 counters unchanged from UsageLoggingGhostAutomatVoiceDetectionV2 into
 * LdsUsageLoggingGhostAutomatVoiceDetectionV2, whose @SerialName keys define the JSON form. The
 * first 26 keys match those of LdsUsageLoggingGhostAutomatVoiceDetection, so the two shapes differ
 * only in the three SpeechInLoudNoiseDnnNr entries.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is a plain field-by-field copy with no scaling, clamping or validation. The three
 * SpeechInLoudNoiseDnnNr values sit just before the two algorithm counters, which matches their
 * place in the class.
 */
fun UsageLoggingGhostAutomatVoiceDetectionV2.toLds(): LdsUsageLoggingGhostAutomatVoiceDetectionV2 {
    // Every argument is named, so the order here can drift from the constructor order without
    // misassigning values, as with the LargeGroup trio. The compiler still rejects a missing or
    // extra name.
    return LdsUsageLoggingGhostAutomatVoiceDetectionV2(
        conversationOneOnOneOwnVoice = conversationOneOnOneOwnVoice,
        conversationOneOnOneOtherVoice = conversationOneOnOneOtherVoice,
        conversationOneOnOneNoVoice = conversationOneOnOneNoVoice,
        conversationSmallGroupOwnVoice = conversationSmallGroupOwnVoice,
        conversationSmallGroupOtherVoice = conversationSmallGroupOtherVoice,
        conversationSmallGroupNoVoice = conversationSmallGroupNoVoice,
        conversationLargeGroupOtherVoice = conversationLargeGroupOtherVoice,
        conversationLargeGroupNoVoice = conversationLargeGroupNoVoice,
        conversationLargeGroupOwnVoice = conversationLargeGroupOwnVoice,
        conversationNoiseOwnVoice = conversationNoiseOwnVoice,
        conversationNoiseOtherVoice = conversationNoiseOtherVoice,
        conversationNoiseNoVoice = conversationNoiseNoVoice,
        noiseOwnVoice = noiseOwnVoice,
        noiseOtherVoice = noiseOtherVoice,
        noiseNoVoice = noiseNoVoice,
        musicOwnVoice = musicOwnVoice,
        musicOtherVoice = musicOtherVoice,
        musicNoVoice = musicNoVoice,
        quietOwnVoice = quietOwnVoice,
        quietOtherVoice = quietOtherVoice,
        quietNoVoice = quietNoVoice,
        autoStereoZoomOwnVoice = autoStereoZoomOwnVoice,
        autoStereoZoomOtherVoice = autoStereoZoomOtherVoice,
        autoStereoZoomNoVoice = autoStereoZoomNoVoice,
        speechInLoudNoiseDnnNrOwnVoice = speechInLoudNoiseDnnNrOwnVoice,
        speechInLoudNoiseDnnNrOtherVoice = speechInLoudNoiseDnnNrOtherVoice,
        speechInLoudNoiseDnnNrNoVoice = speechInLoudNoiseDnnNrNoVoice,
        algorithmOutputInvalid = algorithmOutputInvalid,
        algorithmDisabled = algorithmDisabled,
    )
}

/**
 * None of the 29 properties has a default, so all of them are required on decode. JSON produced
 * from the 26-field class therefore cannot be read as this type: the three SpeechInLoudNoiseDnnNr
 * keys would be missing and decoding throws. Reading JSON of this type as the 26-field class
 * depends on how the Json instance treats unknown keys. The explicit public modifiers match
 * Kotlin's default visibility and change nothing.
 */
@Serializable
public data class LdsUsageLoggingGhostAutomatVoiceDetectionV2(
    @SerialName("ConversationOneOnOneOwnVoice")
    public val conversationOneOnOneOwnVoice: Long,
    @SerialName("ConversationOneOnOneOtherVoice")
    public val conversationOneOnOneOtherVoice: Long,
    @SerialName("ConversationOneOnOneNoVoice")
    public val conversationOneOnOneNoVoice: Long,
    @SerialName("ConversationSmallGroupOwnVoice")
    public val conversationSmallGroupOwnVoice: Long,
    @SerialName("ConversationSmallGroupOtherVoice")
    public val conversationSmallGroupOtherVoice: Long,
    @SerialName("ConversationSmallGroupNoVoice")
    public val conversationSmallGroupNoVoice: Long,
    @SerialName("ConversationLargeGroupOwnVoice")
    public val conversationLargeGroupOwnVoice: Long,
    @SerialName("ConversationLargeGroupOtherVoice")
    public val conversationLargeGroupOtherVoice: Long,
    @SerialName("ConversationLargeGroupNoVoice")
    public val conversationLargeGroupNoVoice: Long,
    @SerialName("ConversationNoiseOwnVoice")
    public val conversationNoiseOwnVoice: Long,
    @SerialName("ConversationNoiseOtherVoice")
    public val conversationNoiseOtherVoice: Long,
    @SerialName("ConversationNoiseNoVoice")
    public val conversationNoiseNoVoice: Long,
    @SerialName("NoiseOwnVoice")
    public val noiseOwnVoice: Long,
    @SerialName("NoiseOtherVoice")
    public val noiseOtherVoice: Long,
    @SerialName("NoiseNoVoice")
    public val noiseNoVoice: Long,
    @SerialName("MusicOwnVoice")
    public val musicOwnVoice: Long,
    @SerialName("MusicOtherVoice")
    public val musicOtherVoice: Long,
    @SerialName("MusicNoVoice")
    public val musicNoVoice: Long,
    @SerialName("QuietOwnVoice")
    public val quietOwnVoice: Long,
    @SerialName("QuietOtherVoice")
    public val quietOtherVoice: Long,
    @SerialName("QuietNoVoice")
    public val quietNoVoice: Long,
    @SerialName("AutoStereoZoomOwnVoice")
    public val autoStereoZoomOwnVoice: Long,
    @SerialName("AutoStereoZoomOtherVoice")
    public val autoStereoZoomOtherVoice: Long,
    @SerialName("AutoStereoZoomNoVoice")
    public val autoStereoZoomNoVoice: Long,
    @SerialName("SpeechInLoudNoiseDnnNrOwnVoice")
    public val speechInLoudNoiseDnnNrOwnVoice: Long,
    @SerialName("SpeechInLoudNoiseDnnNrOtherVoice")
    public val speechInLoudNoiseDnnNrOtherVoice: Long,
    @SerialName("SpeechInLoudNoiseDnnNrNoVoice")
    public val speechInLoudNoiseDnnNrNoVoice: Long,
    @SerialName("AlgorithmOutputInvalid")
    public val algorithmOutputInvalid: Long,
    @SerialName("AlgorithmDisabled")
    public val algorithmDisabled: Long,
)
