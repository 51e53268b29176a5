/*
 * Holds a required SchemaId limited to "MobileSdk/Health/IntervalLoggingActivityTimeTable/0.1.0"
 * by a one-constant enum. Any mismatch or absence throws on decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingActivityTimeTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingActivityTimeTable/0.1.0"),
    }
}
