/*
 * Holds nine Long values, one per named acoustic class, as a kotlinx.serialization record whose
 * JSON keys are the PascalCase @SerialName strings rather than the property names.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key Conversation1On1 is spelled differently from the property conversationOneOnOne, so
 * renaming the property leaves the JSON key unchanged.
 */
@Serializable
data class LdsUsageLoggingGhostAutomatV3(
    @SerialName("Conversation1On1")
    val conversationOneOnOne: Long,
    @SerialName("ConversationSmallGroup")
    val conversationSmallGroup: Long,
    @SerialName("ConversationLargeGroup")
    val conversationLargeGroup: Long,
    @SerialName("ConversationNoise")
    val conversationNoise: Long,
    @SerialName("Noise")
    val noise: Long,
    @SerialName("Music")
    val music: Long,
    @SerialName("Quiet")
    val quiet: Long,
    @SerialName("AutoStereoZoom")
    val autoStereoZoom: Long,
    @SerialName("SpeechInLoudNoiseDnnNr")
    val speechInLoudNoiseDnnNr: Long,
)
