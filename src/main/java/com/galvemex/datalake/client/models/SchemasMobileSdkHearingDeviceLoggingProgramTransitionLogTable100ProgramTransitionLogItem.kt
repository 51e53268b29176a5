/*
 * Holds one program transition log item as a kotlinx-serializable value: a sequence number plus
 * nested entry data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding throws when either serialized key is absent.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100ProgramTransitionLogItem(
    @SerialName("ProgramTransitionLogSequenceNumber")
    public val programTransitionLogSequenceNumber: Long,
    @SerialName("ProgramTransitionLogTableEntryData")
    public val programTransitionLogTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100ProgramTransitionLogItemProgramTransitionLogTableEntryData,
)
