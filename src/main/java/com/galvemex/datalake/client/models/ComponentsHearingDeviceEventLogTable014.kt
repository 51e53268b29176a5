package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event Log Table
 *
 * @param eventLogTableEntries Array of Event Log Entries.
 */
@Serializable
data class ComponentsHearingDeviceEventLogTable014(
    @SerialName(value = "EventLogTableEntries")
    val eventLogTableEntries: List<ComponentsHearingDeviceEventLogTable014EventLogTableEntry>,
)
