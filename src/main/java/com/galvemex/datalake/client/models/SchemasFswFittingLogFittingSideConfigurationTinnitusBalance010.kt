/*
 * Models one hearing-device side's tinnitus balance entry in a fitting log as a serializable
 * record with PascalCase JSON keys and a fixed schema tag.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010(
    @Contextual
    @SerialName(value = "FittingLogId")
    val fittingLogId: UUID,
    @Contextual
    @SerialName(value = "Side")
    val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "FeatureAvailableEnabled")
    val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "TinnitusBalance")
    val tinnitusBalance: SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010TinnitusBalance? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val value: String,
    ) {
        /**
         * Encodes as this SerialName string; decoding any other schema string fails, as no other
         * entry exists.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/TinnitusBalance/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashTinnitusBalanceSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/TinnitusBalance/0.1.0"),
    }
}
