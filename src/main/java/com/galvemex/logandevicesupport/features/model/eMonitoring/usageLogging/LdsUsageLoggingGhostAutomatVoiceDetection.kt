/*
 * Copies a UsageLoggingGhostAutomatVoiceDetection into a serializable twin, so it can be written
 * as JSON with PascalCase keys. toLds reads each of the 26 counters off the receiver and passes it
 * unchanged, by name, to LdsUsageLoggingGhostAutomatVoiceDetection. The data class covers eight
 * acoustic classes, each split into own voice, other voice and no voice. Two more counters record
 * invalid algorithm output and a disabled algorithm.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is a mapping with no computation: each property is copied to the parameter of the same
 * name, so a value of 0 or a negative Long passes through as is. Adding a counter needs a new
 * constructor parameter and a new line here, because the class has no defaults.
 */
fun UsageLoggingGhostAutomatVoiceDetection.toLds(): LdsUsageLoggingGhostAutomatVoiceDetection {
    // Named arguments make argument order irrelevant, which is why the LargeGroup trio can appear
    // as Other, No, Own without swapping any values.
    return LdsUsageLoggingGhostAutomatVoiceDetection(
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
        algorithmOutputInvalid = algorithmOutputInvalid,
        algorithmDisabled = algorithmDisabled,
    )
}

/**
 * No property has a default, so decoding with kotlinx.serialization requires all 26 keys. A
 * missing key throws a MissingFieldException instead of yielding 0.
 */
@Serializable
public data class LdsUsageLoggingGhostAutomatVoiceDetection(
    @SerialName("ConversationOneOnOneOwnVoice")
    val conversationOneOnOneOwnVoice: Long,
    @SerialName("ConversationOneOnOneOtherVoice")
    val conversationOneOnOneOtherVoice: Long,
    @SerialName("ConversationOneOnOneNoVoice")
    val conversationOneOnOneNoVoice: Long,
    @SerialName("ConversationSmallGroupOwnVoice")
    val conversationSmallGroupOwnVoice: Long,
    @SerialName("ConversationSmallGroupOtherVoice")
    val conversationSmallGroupOtherVoice: Long,
    @SerialName("ConversationSmallGroupNoVoice")
    val conversationSmallGroupNoVoice: Long,
    @SerialName("ConversationLargeGroupOwnVoice")
    val conversationLargeGroupOwnVoice: Long,
    @SerialName("ConversationLargeGroupOtherVoice")
    val conversationLargeGroupOtherVoice: Long,
    @SerialName("ConversationLargeGroupNoVoice")
    val conversationLargeGroupNoVoice: Long,
    @SerialName("ConversationNoiseOwnVoice")
    val conversationNoiseOwnVoice: Long,
    @SerialName("ConversationNoiseOtherVoice")
    val conversationNoiseOtherVoice: Long,
    @SerialName("ConversationNoiseNoVoice")
    val conversationNoiseNoVoice: Long,
    @SerialName("NoiseOwnVoice")
    val noiseOwnVoice: Long,
    @SerialName("NoiseOtherVoice")
    val noiseOtherVoice: Long,
    @SerialName("NoiseNoVoice")
    val noiseNoVoice: Long,
    @SerialName("MusicOwnVoice")
    val musicOwnVoice: Long,
    @SerialName("MusicOtherVoice")
    val musicOtherVoice: Long,
    @SerialName("MusicNoVoice")
    val musicNoVoice: Long,
    @SerialName("QuietOwnVoice")
    val quietOwnVoice: Long,
    @SerialName("QuietOtherVoice")
    val quietOtherVoice: Long,
    @SerialName("QuietNoVoice")
    val quietNoVoice: Long,
    @SerialName("AutoStereoZoomOwnVoice")
    val autoStereoZoomOwnVoice: Long,
    @SerialName("AutoStereoZoomOtherVoice")
    val autoStereoZoomOtherVoice: Long,
    @SerialName("AutoStereoZoomNoVoice")
    val autoStereoZoomNoVoice: Long,
    @SerialName("AlgorithmOutputInvalid")
    val algorithmOutputInvalid: Long,
    @SerialName("AlgorithmDisabled")
    val algorithmDisabled: Long,
)
