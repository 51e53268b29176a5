/*
 * Serializable model of a hearing device's program transition log: context id, log items, readout
 * time, schema id and optional dispatcher. The @Contextual UUID and OffsetDateTime fields need
 * serializers registered on the Json instance.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so input may omit it; every other key must be present.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100(
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName(value = "ProgramTransitionLogTable")
    public val programTransitionLogTable: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100ProgramTransitionLogItem>,
    @SerialName(value = "ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * Decoding accepts only the one declared schema string.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: kotlin.String
    ) {
        /**
         * The SerialName text is what goes on the wire and matches the value property.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.0")
        `MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period0`("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.0")
    }
}
