/*
 * Holds one fitted side's overtuning record for kotlinx.serialization, mapping each property to a
 * capitalised JSON key. The fitting log UUID and device side are @Contextual, so decoding only
 * works when the serializers module supplies serializers for them. Dispatcher alone is optional
 * and defaults to null when the key is absent.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the overtuning settings of one fitted side.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning020(
    /**
     * Guid - refToFittingLog
     */
    @SerialName("FittingLogId") @Contextual val fittingLogId: UUID,
    /**
     * Side of device
     */
    @SerialName("Side") @Contextual val side: ComponentsHearingDeviceSide010,
    @SerialName("FittedMaxGainUnovertuned") val fittedMaxGainUnovertuned: ComponentsFswFR33010,
    @SerialName("FittedMaxGainSelectedOvertuning") val fittedMaxGainSelectedOvertuning: ComponentsFswFR33010,
    @SerialName("FittedMaxGainDefaultOvertuning") val fittedMaxGainDefaultOvertuning: ComponentsFswFR33010,
    @SerialName("FittedMaxGainMaxOvertuning") val fittedMaxGainMaxOvertuning: ComponentsFswFR33010,
    @SerialName("OvertuningStep") val overtuningStep: SchemasFswFittingLogFittingSideConfigurationOvertuning020OvertuningStep,
    @SerialName("OvertuningdB") val overtuningdB: SchemasFswFittingLogFittingSideConfigurationOvertuning020OvertuningdB,
    /**
     * The identifier of the schema describing the entity the record is assigned to
     */
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * Only one constant exists, so decoding any other SchemaId string fails.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * Slashes and periods cannot appear in identifiers, so the name spells them out, while the
         * SerialName carries the real wire string.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0") FswSlashFittingLogSlashFittingSideConfigurationSlashOvertuningSlash0Period2Period0("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0"),
    }

    /**
     * An empty companion object gives a target for companion extension functions.
     */
    companion object
}
