package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetection

/**
 * Maps the generated device type to the Lds model. No value is converted or range-checked here:
 * each argument is passed on as read. This is possible only because Kotlin has no implicit numeric
 * conversion, so the source and target types must match.
 */
fun UsageLoggingGhostAutomatVoiceDetection.toLds(): LdsUsageLoggingGhostAutomatVoiceDetection {
    // Named arguments tie each value to its parameter by name, so reordering the Lds constructor
    // parameters cannot swap counters.
    return LdsUsageLoggingGhostAutomatVoiceDetection(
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
        algorithmOutputInvalid = algorithmOutputInvalid,
        algorithmDisabled = algorithmDisabled,
    )
}
