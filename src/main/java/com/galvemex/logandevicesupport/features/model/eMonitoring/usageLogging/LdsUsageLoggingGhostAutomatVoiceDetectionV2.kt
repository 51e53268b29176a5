package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionV2

/**
 * Shares the name toLds with the first version's mapper. The receiver type picks which one runs,
 * so each protocol version keeps its own mapping. This version also passes the three
 * speechInLoudNoiseDnnNr counters, which the first version's type does not carry.
 */
fun UsageLoggingGhostAutomatVoiceDetectionV2.toLds(): LdsUsageLoggingGhostAutomatVoiceDetectionV2 {
    // Named arguments keep each counter bound to its parameter by name, even when the V2
    // constructor lists its parameters in another order.
    return LdsUsageLoggingGhostAutomatVoiceDetectionV2(
        conversationOneOnOneOwnVoice = conversationOneOnOneOwnVoice,
        conversationOneOnOneOtherVoice = conversationOneOnOneOtherVoice,
        conversationOneOnOneNoVoice = conversationOneOnOneNoVoice,
        conversationSmallGroupOwnVoice = conversationSmallGroupOwnVoice,
        conversationSmallGroupOtherVoice = conversationSmallGroupOtherVoice,
        conversationSmallGroupNoVoice = conversationSmallGroupNoVoice,
        conversationLargeGroupOtherVoice = conversationSmallGroupOtherVoice,
        conversationLargeGroupNoVoice = conversationSmallGroupNoVoice,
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
