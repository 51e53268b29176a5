package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wind block sound cleaning configuration of fitting side configuration of a fitting
 *
 * @param fittingLogId Fitting log ID of the fitting log
 * @param side Hearing device side
 * @param fittingProgramInstance Fitting program instance
 * @param featureAvailable Feature available
 * @param schemaId Unique identifier for the schema
 * @param dispatcher Dispatcher of the data
 * @param windBlock The wind block sound cleaning configuration of fitting side configuration
 */

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010(

    /* Fitting log ID of the fitting log */
    @SerialName(value = "FittingLogId") @Contextual val fittingLogId: UUID,

    @SerialName(value = "Side") @Contextual val side: ComponentsHearingDeviceSide010,

    @SerialName(value = "FittingProgramInstance") val fittingProgramInstance: ComponentsFswFittingProgramInstance010,

    @SerialName(value = "FeatureAvailable") val featureAvailable: ComponentsFswFeatureAvailable010,

    /* Unique identifier for the schema */
    @SerialName(value = "SchemaId") val schemaId: SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "WindBlock") val windBlock: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010WindBlock? = null

) {

    @Serializable
    enum class SchemaId(val value: String){
        
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WindBlock/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashWindBlockSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WindBlock/0.1.0")

    }
}
