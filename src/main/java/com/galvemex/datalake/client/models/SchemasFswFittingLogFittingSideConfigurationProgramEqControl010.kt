/*
 * Models one fitting-log record of a hearing-device side's program equalizer control as a
 * kotlinx.serialization type, with JSON keys taken from the SerialName annotations.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID and Side use contextual serializers, which the serializers module must register for
 * encoding or decoding to work; Dispatcher and EqControl default to null, so their keys may be
 * missing from input.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramEqControl010(

    @SerialName(value = "FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    @SerialName(value = "Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,

    @SerialName(value = "FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,

    @SerialName(value = "FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramEqControl010.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "EqControl")
    val eqControl: SchemasFswFittingLogFittingSideConfigurationProgramEqControl010EqControl? = null

) {

    /**
     * With a single constant, decoding any other SchemaId string fails.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/EqControl/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashEqControlSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/EqControl/0.1.0");
    }
}
