package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This object describes an entry in the exception log table.
 * ExceptionLogTableEntry object representation
 *
 * @param exceptionLogSequenceNumber The sequence number of the exception log entry.
 * @param exceptionLogTableEntryData The data of the exception log table entry.
 */
@Serializable
data class ComponentsHearingDeviceExceptionLogTable012ExceptionLogTableEntry (

    @SerialName("ExceptionLogSequenceNumber")
    val exceptionLogSequenceNumber: Long,

    @SerialName("ExceptionLogTableEntryData")
    val exceptionLogTableEntryData: ComponentsHearingDeviceExceptionLogTable012ExceptionLogTableEntryExceptionLogTableEntryData

)
