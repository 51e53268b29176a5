/*
 * Models an event-delivery-failure record whose properties map to JSON keys through SerialName,
 * with the schema id limited to one enum constant.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires every key except Dispatcher, which defaults to null when absent; the
 * Contextual UUID only serializes if a UUID serializer is registered in the serializers module.
 */
@Serializable
data class SchemasFswEventsApplicationEventsEventDeliveryFailed010 (

    @SerialName(value = "ApplicationRunId")
    @Contextual
    val applicationRunId: UUID,

    @SerialName(value = "Event_SchemaId") val eventSchemaId: String,

    @SerialName(value = "Message") val message: String,

    @SerialName(value = "StackTrace") val stackTrace: String,

    @SerialName(value = "SchemaId") val schemaId: SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: FswSlashEventsSlashApplicationEventsSlashEventDeliveryFailedSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * As the only constant, any other SchemaId string fails decoding.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/EventDeliveryFailed/0.1.0") FswSlashEventsSlashApplicationEventsSlashEventDeliveryFailedSlash0Period1Period0("Fsw/Events/ApplicationEvents/EventDeliveryFailed/0.1.0");

    }

}
