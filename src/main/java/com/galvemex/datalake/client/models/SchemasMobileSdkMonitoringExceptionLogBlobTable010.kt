/*
 * Bundles a hearing device context UUID, an exception log blob table and the time it was read out,
 * tagged with a single-valued SchemaId.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkMonitoringExceptionLogBlobTable010(
    @SerialName("HearingDeviceContextId") @Contextual val contextId: UUID,
    @SerialName("ExceptionLogBlobTable") val table: ComponentsHearingDeviceExceptionLogBlobTable010,
    @SerialName("ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0")
        MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0("MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0"),
    }
}
