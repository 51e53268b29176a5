/*
 * Maps a report record to and from JSON with kotlinx.serialization using PascalCase keys. Both
 * UUIDs are contextual, so the Json instance needs a UUID serializer in its module. Dispatcher and
 * screener may be missing and then decode as null.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasHSReport010(
    @SerialName("ResultId")
    @Contextual
    public val resultId: UUID,
    @SerialName("ExternalResultId")
    @Contextual
    public val externalResultId: UUID,
    @SerialName("PseudonymizedEmail")
    public val pseudonymizedEmail: String,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("Screener")
    public val screener: ComponentsHSScreenerIdentification010? = null
) {
    /**
     * Only the one listed schema string decodes; any other SchemaId text fails deserialization.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String
    ) {
        @SerialName("HS/Report/0.1.0")
        HSSlashReportSlash0Period1Period0("HS/Report/0.1.0"),
    }
}
