/*
 * Maps one fitting-station log record for kotlinx.serialization, with each property under a
 * PascalCase key; enum fields use their SerialName strings, and a missing Dispatcher decodes as
 * null.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fittingLogId UUID is Contextual, so the serializers module in use must supply a UUID
 * serializer or serialization fails.
 */
@Serializable
data class SchemasFswFittingLogFittingStation010(
    @SerialName(value = "FittingLogId") @Contextual
    val fittingLogId: UUID,
    @SerialName(value = "AppVersion")
    val appVersion: String,
    @SerialName(value = "AppBrand")
    val appBrand: String,
    @SerialName(value = "Country")
    val country: String,
    @SerialName(value = "ImprovementProgramId")
    val improvementProgramId: String,
    @SerialName(value = "RunningMode")
    val runningMode: RunningMode,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class RunningMode(val value: kotlin.String) {
        @SerialName(value = "Standalone") Standalone("Standalone"),
        @SerialName(value = "Noah") Noah("Noah");
    }

    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * SchemaId has one constant, so any other schema string fails to decode.
         */
        @SerialName(value = "Fsw/FittingLog/FittingStation/0.1.0") FswSlashFittingLogSlashFittingStationSlash0Period1Period0("Fsw/FittingLog/FittingStation/0.1.0");
    }
}
