/*
 * A kotlinx.serialization record holding the echo-block sound-cleaning data for one side of a
 * fitting program in a fitting log, with each property mapped to a PascalCase JSON key.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010(
    @SerialName("FittingLogId")
    @Contextual
    public val fittingLogId: UUID,
    @SerialName("Side")
    @Contextual
    public val side: ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance")
    public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("FeatureAvailable")
    public val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName("SchemaId")
    public val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010.SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("EchoBlock")
    public val echoBlock: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010EchoBlock? = null,
) {
    /**
     * With a single constant, any other SchemaId string fails to decode.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/EchoBlock/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashEchoBlockSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/EchoBlock/0.1.0"),
    }
}
