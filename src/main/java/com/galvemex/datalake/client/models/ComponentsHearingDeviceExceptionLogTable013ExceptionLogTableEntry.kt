/*
 * Models one exception log table entry for kotlinx.serialization, pairing a sequence number with
 * its nested entry data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both serial names present.
 */
@Serializable
public data class ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry(
    @SerialName("ExceptionLogSequenceNumber")
    public val exceptionLogSequenceNumber: Long,
    @SerialName("ExceptionLogTableEntryData")
    public val exceptionLogTableEntryData: ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData,
)
