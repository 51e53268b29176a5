/*
 * Holds one microphone record of a streaming program, read from or written to JSON with
 * kotlinx.serialization; the first five properties are required, while dispatcher and microphone
 * may be absent and then become null.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010(
    @Contextual
    @SerialName("FittingLogId")
    public val fittingLogId: UUID,
    @Contextual
    @SerialName("Side")
    public val side: ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance")
    public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("FeatureAvailableEnabled")
    public val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("Microphone")
    public val microphone: SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010Microphone? = null,
) {
    /**
     * SchemaId has one constant, so decoding accepts only that exact schema string; any other
     * value throws.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/Microphone/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashStreamingProgramSlashMicrophoneSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/Microphone/0.1.0"),
    }
}
