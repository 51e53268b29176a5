/*
 * Serializable record of one fitting log's overtuning setup for a single hearing-device side, read
 * from and written to JSON keys named by each @SerialName. The fittingLogId UUID and side use
 * @Contextual, so a serializer for each must be registered in the serializers module in use, or
 * encoding and decoding throw. Dispatcher defaults to null, so input may omit it, while every
 * other property is required.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Overtuning.
 *
 * @param schemaId A value uniquely identifying the schema.
 */

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning010 (

    @SerialName(value = "FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    @SerialName(value = "Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,

    @SerialName(value = "FeatureAvailableEnabled")
    val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,

    @SerialName(value = "FittedMaxGainUnovertuned")
    val fittedMaxGainUnovertuned: ComponentsFswFR33010,

    @SerialName(value = "FittedMaxGainSelectedOvertuning")
    val fittedMaxGainSelectedOvertuning: ComponentsFswFR33010,

    @SerialName(value = "FittedMaxGainDefaultOvertuning")
    val fittedMaxGainDefaultOvertuning: ComponentsFswFR33010,

    @SerialName(value = "FittedMaxGainMaxOvertuning")
    val fittedMaxGainMaxOvertuning: ComponentsFswFR33010,

    @SerialName(value = "OvertuningStep")
    val overtuningStep: SchemasFswFittingLogFittingSideConfigurationOvertuning010OvertuningStep,

    @SerialName(value = "OvertuningdB")
    val overtuningdB: SchemasFswFittingLogFittingSideConfigurationOvertuning010OvertuningdB,

    /* A value uniquely identifying the schema. */
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
    * A value uniquely identifying the schema.
    *
    * Values: FswSlashFittingLogSlashFittingSideConfigurationSlashOvertuningSlash0Period1Period0
    */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * This annotation string is what goes into and comes out of JSON; the constructor value
         * copies it for code use, so both must change together. With only this constant, decoding
         * any other SchemaId string fails.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashOvertuningSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.1.0"),

    }
}
