/*
 * Models just a SchemaId fixed by a one-constant enum to
 * "Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/ProgramActivation/0.1.0". A
 * record that carries another value, or omits the key, fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/ProgramActivation/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashStreamingProgramSlashProgramActivationSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/ProgramActivation/0.1.0"),
    }
}
