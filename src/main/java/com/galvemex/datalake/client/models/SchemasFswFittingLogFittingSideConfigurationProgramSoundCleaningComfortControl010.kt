package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Schema for Comfort Control
 *
 * @param fittingLogId Id of Fitting Log
 * @param side Side of the Configuration
 * @param fittingProgramInstance A unique key to a fitting program on a device.
 * @param featureAvailable Availability of the FSW features
 * @param schemaId Schema for Comfort Control
 * @param dispatcher How ComfortControl has been dispatched
 * @param comfortControl Optional data fields for FSW Comfort Control feature
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010(
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId: UUID,
    @SerialName("Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("ComfortControl")
    val comfortControl: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010ComfortControl? = null
) {
    /**
     * Single-constant enum, so decoding accepts only this exact schema string; with default Json
     * settings any other SchemaId fails deserialization instead of being tolerated.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The SerialName, not the value property, is what is written and matched on the wire; keep
         * both strings identical so code reading value sees the serialized form.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ComfortControl/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashComfortControlSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ComfortControl/0.1.0")
    }
}
