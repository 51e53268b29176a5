/*
 * Holds one serializable event that ties a user's response to an exception dialog to an
 * application run ID and a timestamp. UUID and OffsetDateTime are contextual, so the serializers
 * module must register serializers for both. Dispatcher and fitting log context have null
 * defaults, so input may omit them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswEventsUserActionsUserRespondedToExceptionDialog010(
    @SerialName(value = "ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,
    @SerialName(value = "Timestamp")
    @Contextual
    public val timestamp: OffsetDateTime,
    @SerialName(value = "UserRespondedToExceptionDialog")
    public val userRespondedToExceptionDialog: ComponentsFswUserActionsUserRespondedToExceptionDialog010,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemasFswEventsUserActionsUserRespondedToExceptionDialog010.SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "FittingLogContext")
    public val fittingLogContext: ComponentsFswFittingLogContext010? = null,
) {
    /**
     * With a single constant, decoding accepts only that exact schema string and fails on any
     * other.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: kotlin.String,
    ) {
        /**
         * SerialName sets the wire text, and the value property holds the same string for code
         * use.
         */
        @SerialName(value = "Fsw/Events/UserActions/UserRespondedToExceptionDialog/0.1.0")
        FswSlashEventsSlashUserActionsSlashUserRespondedToExceptionDialogSlash0Period1Period0("Fsw/Events/UserActions/UserRespondedToExceptionDialog/0.1.0"),
    }
}
