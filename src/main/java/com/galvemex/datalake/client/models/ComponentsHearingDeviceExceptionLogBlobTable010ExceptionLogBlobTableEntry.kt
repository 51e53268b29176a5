/*
 * Pairs a blob sequence number with its entry data, and both keys are required. The sequence
 * number is a Long, so it takes any 64-bit JSON integer.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry(
    @SerialName("ExceptionLogBlobSequenceNumber") val sequenceNumber: Long,
    @SerialName("ExceptionLogBlobTableEntryData") val entryData: ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData,
)
