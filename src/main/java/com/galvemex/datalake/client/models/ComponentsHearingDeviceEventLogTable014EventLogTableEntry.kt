/*
 * Holds one event log entry as a serializable record, pairing a sequence number with its entry
 * data under capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if either key is missing, because neither property has a default value.
 */
@Serializable
data class ComponentsHearingDeviceEventLogTable014EventLogTableEntry(
    @SerialName(value = "EventLogSequenceNumber")
    val eventLogSequenceNumber: Long,
    @SerialName(value = "EventLogTableEntryData")
    val eventLogTableEntryData: ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData,
)
