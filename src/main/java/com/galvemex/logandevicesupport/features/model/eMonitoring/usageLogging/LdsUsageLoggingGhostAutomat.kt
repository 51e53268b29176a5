/*
 * Holds seven Long counters, one per sound category named below, mapped by kotlinx.serialization
 * to serialized keys that differ from the property names.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins each serialized key, so renaming a property leaves the format unchanged; no
 * field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class LdsUsageLoggingGhostAutomat(
    @SerialName("Conversation1On1") val conversationOneOnOne: Long,
    @SerialName("ConversationSmallGroup") val conversationSmallGroup: Long,
    @SerialName("ConversationLargeGroup") val conversationLargeGroup: Long,
    @SerialName("ConversationNoise") val conversationNoise: Long,
    @SerialName("Noise") val noise: Long,
    @SerialName("Music") val music: Long,
    @SerialName("Quiet") val quiet: Long
)
