/*
 * Holds one fitting-log entry for the noise-block sound-cleaning setting of one side's fitting
 * program, mapped to PascalCase JSON keys. Dispatcher and noiseBlock default to null, so decoding
 * accepts input that omits them, while every other field must be present. fittingLogId is a UUID,
 * which needs a contextual serializer from the Json configuration.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010(
    @Contextual @SerialName("FittingLogId") public val fittingLogId: UUID,
    @Contextual @SerialName("Side") public val side: ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance") public val fittingProgramInstance:
        ComponentsFswFittingProgramInstance010,
    @SerialName("FeatureAvailable") public val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName("SchemaId") public val schemaId: SchemaId,
    @SerialName("Dispatcher") public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("NoiseBlock") public val noiseBlock:
        SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010NoiseBlock? = null,
) {
    /**
     * SchemaId has one constant, so decoding rejects any other schema string.
     */
    @Serializable
    public enum class SchemaId(public val `value`: kotlin.String) {
        /**
         * SerialName sets the wire string, and value repeats it for use in code.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/NoiseBlock/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashNoiseBlockSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/NoiseBlock/0.1.0"),
    }
}
