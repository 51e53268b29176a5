package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 
 * Represents the event triggered when the connection to a Hi changes.
 *
 * @property fittingDevice Represents a fitting device
 * @property dispatcher Represents a dispatcher
 * @property fittingLogContext Represents the context of a fitting log.
 */
@Serializable
data class SchemasFswEventsApplicationEventsHiConnectionChanged010 (
    @SerialName(value = "ApplicationRunId")@Required @Contextual
    val applicationRunId: UUID,
    @SerialName(value = "Timestamp")@Required @Contextual
    val timestamp: OffsetDateTime,
    @SerialName(value = "FittingDevice")@Required @Contextual
    val fittingDevice: ComponentsFswFittingDeviceType010,
    @SerialName(value = "SchemaId")@Required
    val schemaId: SchemasFswEventsApplicationEventsHiConnectionChanged010.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "FittingLogContext")
    val fittingLogContext: ComponentsFswFittingLogContext010? = null
) {

    /**
     * With a single constant, decoding rejects any other "SchemaId" string, so this class only
     * reads events of this exact schema version.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String){

        @SerialName(value = "Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashHiConnectionChangedSlash0Period1Period0("Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0");
    }

}
