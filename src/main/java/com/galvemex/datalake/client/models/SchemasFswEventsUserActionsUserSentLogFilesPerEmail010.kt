package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User sent log files per email
 *
 * @param applicationRunId Id of the application run
 * @param timestamp Time of the user action
 * @param userSentLogFilesPerEmail True if the user has sent log files by email.
 * @param schemaId Schema of this event.
 * @param dispatcher Optional dispatcher information
 * @param fittingLogContext Optional fitting log context
 */
@Serializable

data class SchemasFswEventsUserActionsUserSentLogFilesPerEmail010 (

    @SerialName(value = "ApplicationRunId")
    @Contextual val applicationRunId: UUID,

    @SerialName(value = "Timestamp")
    @Contextual
        val timestamp: OffsetDateTime
        ,

    @SerialName(value = "UserSentLogFilesPerEmail")
    val userSentLogFilesPerEmail: kotlin.Boolean
    ,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId

    ,

        @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

    ,

        @SerialName(value = "FittingLogContext")
    val fittingLogContext: ComponentsFswFittingLogContext010? = null
    ,

) {

    /**
    * Values: FswSlashEventsSlashUserActionsSlashUserSentLogFilesPerEmailSlash0Period1Period0
    */
    @Serializable
    enum class SchemaId(val value: kotlin.String){
        /**
         * The SerialName string is what is written to and read from JSON, and the value property
         * repeats it for use in code, so keep the two identical. With this single constant,
         * decoding accepts only this exact SchemaId string; any other string fails, because the
         * field has no default.
         */
        @SerialName(value = "Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0") FswSlashEventsSlashUserActionsSlashUserSentLogFilesPerEmailSlash0Period1Period0("Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0"),
    }

}
