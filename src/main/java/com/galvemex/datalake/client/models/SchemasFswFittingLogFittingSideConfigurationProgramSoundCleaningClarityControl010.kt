/*
 * Models one side's Clarity Control sound-cleaning configuration within a fitting-log program as a
 * kotlinx.serialization data class, with each property mapped to a PascalCase JSON key. The UUID
 * and side fields are contextual, so a serializer for each must be registered in the Json module
 * or encoding fails. Dispatcher and ClarityControl default to null. The nested SchemaId enum
 * limits the schema tag to one fixed path string.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines configuration for Clarity Control
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010(
    @SerialName(value = "FittingLogId")
    @Contextual val fittingLogId: UUID,
    @SerialName(value = "Side")
    @Contextual val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName(value = "FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "ClarityControl")
    val clarityControl: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010ClarityControl? = null
){

    /**
     * Values: FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashClarityControlSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String){
        /**
         * Only this constant exists, so decoding any other SchemaId string fails; its SerialName
         * and value carry the same text and must change together.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ClarityControl/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashClarityControlSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ClarityControl/0.1.0");
    }
}
