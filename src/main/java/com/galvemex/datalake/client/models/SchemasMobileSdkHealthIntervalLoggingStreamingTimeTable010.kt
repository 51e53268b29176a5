/*
 * Schema marker with SchemaId as its one property; the enum's single constant is encoded by its
 * serial name string, and value holds that same string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingStreamingTimeTable/0.1.0"),
    }
}
