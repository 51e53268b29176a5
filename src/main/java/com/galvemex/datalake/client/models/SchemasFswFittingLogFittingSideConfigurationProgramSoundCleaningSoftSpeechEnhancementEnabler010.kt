/*
 * Holds one fitting-log record of the soft speech enhancement setting for a hearing device side
 * and fitting program, mapped to kotlinx.serialization with capitalized JSON keys. Dispatcher and
 * the enabler payload default to null, so they may be missing when decoding; the other fields must
 * be present. java.util.UUID has no built-in serializer, so the format needs a contextual one for
 * fittingLogId.
 */
package com.galvemex.datalake.client.models

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param fittingLogId FittingLogId
 * @param softSpeechEnhancementEnabler SoftSpeechEnhancementEnabler
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010 (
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
    val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("SoftSpeechEnhancementEnabler")
    val softSpeechEnhancementEnabler: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010SoftSpeechEnhancementEnabler? = null

) {

    /**
     * Values: FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashSoftSpeechEnhancementEnablerSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * Serialization writes and matches this SerialName string rather than the value property,
         * so decoding any other SchemaId string fails because this is the enum's only entry.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/SoftSpeechEnhancementEnabler/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashSoftSpeechEnhancementEnablerSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/SoftSpeechEnhancementEnabler/0.1.0");
    }

}
