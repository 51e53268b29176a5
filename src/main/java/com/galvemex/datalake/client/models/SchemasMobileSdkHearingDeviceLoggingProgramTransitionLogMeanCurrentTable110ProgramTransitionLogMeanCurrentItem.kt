/*
 * Maps one serialized record with PascalCase keys onto two Long identifiers and a nested
 * entry-data object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding throws a SerializationException when any of the
 * three named keys is missing.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("ProgramTransitionLogSequenceNumber")
    val programTransitionLogSequenceNumber: Long,
    @SerialName("ProgramTransitionLogMeanCurrentTableEntryData")
    val programTransitionLogMeanCurrentTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData,
)
