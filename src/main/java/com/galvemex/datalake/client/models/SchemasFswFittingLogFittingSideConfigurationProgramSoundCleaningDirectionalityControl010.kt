/*
 * Holds one directionality-control record of a sound-cleaning program for one fitting side, which
 * kotlinx.serialization reads and writes under the capitalized JSON keys given in each SerialName.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fittingLogId and side fields are Contextual, so the Json instance used must have serializers
 * for them registered in its SerializersModule. Dispatcher and directionalityControl default to
 * null, so input that lacks those keys still decodes.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010(
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId:           UUID,

    @SerialName("Side")
    @Contextual
    val side:                   ComponentsHearingDeviceSide010,

    @SerialName("FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,

    @SerialName("FeatureAvailable")
    val featureAvailable:       ComponentsFswFeatureAvailable010,

    @SerialName("SchemaId")
    val schemaId:               SchemaId,

    @SerialName("Dispatcher")
    val dispatcher:             ComponentsDispatcher010?                = null,

    @SerialName("DirectionalityControl")
    val directionalityControl:  SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010DirectionalityControl? = null,
) {
    /**
     * Only the one SerialName string in this enum decodes as a schemaId, and any other value makes
     * decoding fail.
     */
    @Serializable enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/DirectionalityControl/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashDirectionalityControlSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/DirectionalityControl/0.1.0"),
    }
}
