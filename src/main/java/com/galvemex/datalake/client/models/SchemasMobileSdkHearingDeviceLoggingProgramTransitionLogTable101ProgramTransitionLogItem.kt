/*
 * Holds one program-transition log entry as a kotlinx.serialization model, pairing a sequence
 * number with nested entry data under PascalCase keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing from the input.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem(
    @SerialName(value = "ProgramTransitionLogSequenceNumber")
    val programTransitionLogSequenceNumber: Long,
    @SerialName(value = "ProgramTransitionLogTableEntryData")
    val programTransitionLogTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData
)
