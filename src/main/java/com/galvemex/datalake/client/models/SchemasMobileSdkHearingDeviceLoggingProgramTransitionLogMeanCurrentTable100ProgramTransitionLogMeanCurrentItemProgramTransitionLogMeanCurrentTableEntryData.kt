package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property previousProgramMeanCurrent Previous program mean current
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData(
    @SerialName("PreviousProgramMeanCurrent") val previousProgramMeanCurrent: Int
)
