/*
 * Holds eight Long values that kotlinx.serialization reads and writes under the key names given in
 * each @SerialName rather than the Kotlin property names.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws when any of the eight keys is missing from the input.
 */
@Serializable
data class LdsUsageLoggingGhostAutomatV2(
    @SerialName(value = "Conversation1On1")
    val conversationOneOnOne: Long,
    @SerialName(value = "ConversationSmallGroup")
    val conversationSmallGroup: Long,
    @SerialName(value = "ConversationLargeGroup")
    val conversationLargeGroup: Long,
    @SerialName(value = "ConversationNoise")
    val conversationNoise: Long,
    @SerialName(value = "Noise")
    val noise: Long,
    @SerialName(value = "Music")
    val music: Long,
    @SerialName(value = "Quiet")
    val quiet: Long,
    @SerialName(value = "AutoStereoZoom")
    val autoStereoZoom: Long
)
