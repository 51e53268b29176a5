/*
 * Maps an initialization-completed event between JSON and Kotlin through kotlinx.serialization,
 * binding each property to a capitalized JSON key.
 */
package com.galvemex.datalake.client.models

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsApplicationEventsInitializationCompleted010 (

    @Contextual
    @SerialName(value = "ApplicationRunId")
    val applicationRunId: UUID,

    @SerialName(value = "StartupTime")
    val startupTime: String,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasFswEventsApplicationEventsInitializationCompleted010.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: FswSlashEventsSlashApplicationEventsSlashInitializationCompletedSlash0Period1Period0
     */

    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * This is the only constant, so JSON whose SchemaId differs from this exact string fails
         * to decode.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/InitializationCompleted/0.1.0") FswSlashEventsSlashApplicationEventsSlashInitializationCompletedSlash0Period1Period0("Fsw/Events/ApplicationEvents/InitializationCompleted/0.1.0"),
    }

}
