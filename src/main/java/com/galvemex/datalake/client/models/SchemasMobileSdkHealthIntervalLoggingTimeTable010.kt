/*
 * Encodes to an object with just the SchemaId key; decoding accepts only the one serial name
 * declared on the enum's sole constant.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingTimeTable/0.1.0"),
    }
}
