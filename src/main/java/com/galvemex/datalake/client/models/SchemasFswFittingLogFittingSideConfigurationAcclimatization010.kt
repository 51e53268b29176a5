/*
 * Maps one JSON object, keyed by the names in @SerialName, to a kotlinx.serialization data class
 * whose SchemaId enum pins the schema identifier string.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationAcclimatization010(
    @SerialName(value = "FittingLogId") @Contextual val fittingLogId: UUID,
    @SerialName(value = "Side") @Contextual val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "FeatureAvailableEnabled") val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "Acclimatization") val acclimatization: SchemasFswFittingLogFittingSideConfigurationAcclimatization010Acclimatization? = null
) {

    /**
     * With one constant, decoding accepts only that exact SchemaId string and rejects any other.
     */
    @Serializable
    public enum class SchemaId(public val value: String) {

        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/Acclimatization/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashAcclimatizationSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/Acclimatization/0.1.0")
    }
}
