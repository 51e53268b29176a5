package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property fittingLogId Corresponds to id of a SchemasFswFittingLog010 entity.
 * @property side Side.
 * @property dailyUsageTimeHours Daily usage time in hours of programInstance.
 * @property displayProgramName Display name of the program.
 */
@Serializable
data class SchemasFswFittingLogHearingDeviceDataLoggingProgram010(
    @SerialName(value = "FittingLogId")
    @Contextual
    val fittingLogId: UUID,
    @SerialName(value = "Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "ProgramInstance")
    val programInstance: ComponentsFswProgramInstance010,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "DailyUsageTimeHours")
    val dailyUsageTimeHours: Double? = null,
    @SerialName(value = "DisplayProgramName")
    val displayProgramName: String? = null
) {
    /**
     * With a single constant, decoding fails for any SchemaId other than this exact version
     * string, so this class only reads 0.1.0 records.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * This SerialName is what is written and read on the wire; value repeats it for code that
         * reads the string directly, so the two must change together.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceDataLoggingProgram/0.1.0")
        FswSlashFittingLogSlashHearingDeviceDataLoggingProgramSlash0Period1Period0("Fsw/FittingLog/HearingDeviceDataLoggingProgram/0.1.0");

    }

}
