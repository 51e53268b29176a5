/*
 * Holds one read-out of program transition mean current items for a hearing device context, tagged
 * with a one-value schema id enum. The UUID and OffsetDateTime fields are @Contextual, so the Json
 * instance must register serializers for them; a missing dispatcher decodes as null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ProgramTransitionLogMeanCurrentTable")
    val programTransitionLogMeanCurrentTable: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem>,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * JSON carries this SerialName string rather than the constant name, so any other schema
         * id fails to decode.
         */
        @SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.0.0")
        MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period0Period0("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.0.0")
    }

    /**
     * Empty, giving extension functions a companion to attach to.
     */
    companion object
}
