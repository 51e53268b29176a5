/*
 * Models one program entry for one side of a fitting log, serialized with kotlinx.serialization:
 * log id, side, program instance and schema id are required, while dispatcher, automat flag and
 * display name may be left out and then decode as null.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideProgramProgramInfo010(
    @Contextual
    @SerialName("FittingLogId")
    public val fittingLogId: UUID,
    @Contextual
    @SerialName("Side")
    public val side: ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance")
    public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("IsInAutomat")
    public val isInAutomat: Boolean? = null,
    @SerialName("DisplayProgramName")
    public val displayProgramName: String? = null,
) {

    /**
     * A single constant, so only one schema string is accepted.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * The SerialName and value hold the same string, so encoding writes exactly this text and
         * decoding rejects any other SchemaId.
         */
        @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramInfo/0.1.0")
        FswSlashFittingLogSlashFittingSideProgramSlashProgramInfoSlash0Period1Period0("Fsw/FittingLog/FittingSideProgram/ProgramInfo/0.1.0"),
    }
}
