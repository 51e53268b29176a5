/*
 * Contains one required SchemaId whose enum accepts only
 * "MobileSdk/Health/IntervalLoggingRunningDistanceTable/0.1.0". Other values or an absent key end
 * decoding with an exception.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingRunningDistanceTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingRunningDistanceTable/0.1.0"),
    }
}
