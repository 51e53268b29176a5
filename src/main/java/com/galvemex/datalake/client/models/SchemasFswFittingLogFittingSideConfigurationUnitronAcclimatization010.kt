/*
 * Serializable model of one side's Unitron acclimatization settings in a fitting log, with each
 * property mapped to a PascalCase JSON key; the UUID and side fields need contextual serializers
 * registered in the format's serializers module.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and UnitronAcclimatization default to null, so they may be absent; the other four
 * keys are required when decoding.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010(
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    @SerialName("Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,

    @SerialName("FeatureAvailableEnabled")
    val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName("UnitronAcclimatization")
    val unitronAcclimatization: SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010UnitronAcclimatization? = null
) {


    /**
     * With a single constant, any other schema string fails to decode.
     */
    @Serializable
    enum class SchemaId(val value: String) {

        /**
         * The SerialName string is what JSON carries, and value repeats it for code use.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/UnitronAcclimatization/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashUnitronAcclimatizationSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/UnitronAcclimatization/0.1.0");

    }

}
