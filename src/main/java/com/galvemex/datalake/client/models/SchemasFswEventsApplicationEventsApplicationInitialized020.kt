/*
 * Declares a kotlinx-serialization record for an application-initialized event, mapping PascalCase
 * JSON keys to Kotlin properties. UUID and OffsetDateTime fields are marked Contextual, so the
 * serializer module in use must supply serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Dispatcher has a default (null), so its key may be absent on decoding; every other key is
 * required.
 */
@Serializable

data class SchemasFswEventsApplicationEventsApplicationInitialized020 (

    @SerialName(value = "ApplicationRunId")
    @Contextual val applicationRunId: UUID,

    @SerialName(value = "Timestamp")
    @Contextual val timestamp: OffsetDateTime,

    @SerialName(value = "ApplicationEnvironment")
    val applicationEnvironment: ComponentsFswApplicationEnvironment030,

    @SerialName(value = "SystemInfo")
    val systemInfo: ComponentsFswSystemInfo040,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Holds a single constant, so decoding rejects any other SchemaId string.
     */
    @Serializable
    enum class SchemaId(val value: String){
        /**
         * The serial name and the value property carry the same string.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.2.0") FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period2Period0("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.2.0");

    }
}
