/*
 * Holds only a SchemaId restricted to "MobileSdk/Health/ChargingPeriodTimeTable/0.1.0". Decoding
 * throws for any other string or when the key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/0.1.0")
        MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash0Period1Period0("MobileSdk/Health/ChargingPeriodTimeTable/0.1.0"),
    }
}
