/*
 * Defines a kotlinx.serialization model for a fitting-session-history record, mapping its
 * PascalCase JSON keys to Kotlin properties; decoding the UUID needs a contextual serializer
 * registered in the Json serializers module.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * FittingLogId and SchemaId are required, while Dispatcher and SessionHistory default to null, so
 * input that lacks those keys still decodes.
 */
@Suppress("UNUSED")
@Serializable
public data class SchemasFswFittingLogFittingSessionHistory010(

    @SerialName(value = "FittingLogId")
    @Contextual
    public val fittingLogId: UUID,

    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "SessionHistory")
    public val sessionHistory: List<SchemasFswFittingLogFittingSessionHistory010SessionHistory>? = null,
) {
    @Suppress("unused")
    @Serializable
    public enum class SchemaId(public val `value`: String) {
        /**
         * This string is the only SchemaId this enum accepts, so input with any other SchemaId
         * fails to deserialize.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSessionHistory/0.1.0")
        FswSlashFittingLogSlashFittingSessionHistorySlash0Period1Period0("Fsw/FittingLog/FittingSessionHistory/0.1.0"),
    }
}
