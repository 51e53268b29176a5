/*
 * Holds one record for kotlinx.serialization, mapping each property to the JSON key in its
 * SerialName; UUID and side use contextual serializers from the serializers module.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and ProgramGroups default to null, so input without those keys still decodes; the
 * other three keys are required.
 */
@Serializable
data class SchemasFswFittingLogCiFittingSideProgramGroups010(

    @SerialName("FittingLogId")
    @Contextual val fittingLogId: UUID,

    @SerialName("Side")
    @Contextual val side: ComponentsHearingDeviceSide010,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName("ProgramGroups")
    val programGroups: List<ComponentsFswCiProgramGroup010>? = null

) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This constant is read and written as this exact string, so any other SchemaId value
         * fails decoding.
         */
        @SerialName(value = "Fsw/FittingLog/Ci/FittingSide/ProgramGroups/0.1.0") FswSlashFittingLogSlashCiSlashFittingSideSlashProgramGroupsSlash0Period1Period0("Fsw/FittingLog/Ci/FittingSide/ProgramGroups/0.1.0"),
    }

}
