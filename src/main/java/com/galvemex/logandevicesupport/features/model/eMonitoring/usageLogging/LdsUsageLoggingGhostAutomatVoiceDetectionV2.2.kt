package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
