/*
 * Holds one program transition log record for kotlinx.serialization, pairing a sequence number
 * with nested entry data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ComponentsHearingDeviceProgramTransitionLogTable010(
    @SerialName("ProgramTransitionLogSequenceNumber")
    val programTransitionLogSequenceNumber: Int,
    @SerialName("ProgramTransitionLogTableEntryData")
    val programTransitionLogTableEntryData: ComponentsHearingDeviceProgramTransitionLogTable010ProgramTransitionLogTableEntryData
)
