/*
 * Schema marker carrying only SchemaId, whose enum has one constant, so a single SchemaId string
 * is accepted on decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkMonitoringEventLogTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Monitoring/EventLogTable/0.1.0")
        MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period0("MobileSdk/Monitoring/EventLogTable/0.1.0"),
    }
}
