package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Item of the program transition log mean current table
 *
 * @property programTransitionLogSequenceNumber Program transition log sequence number
 * @property programTransitionLogMeanCurrentTableEntryData Mean current data of this table entry
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem(
    @SerialName("ProgramTransitionLogSequenceNumber") val programTransitionLogSequenceNumber: Long,
    @SerialName("ProgramTransitionLogMeanCurrentTableEntryData") val programTransitionLogMeanCurrentTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData
)
