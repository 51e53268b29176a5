/*
 * Keeps only a SchemaId pinned to "MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/0.1.0".
 * Decoding throws when the value differs or the key is missing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/0.1.0"),
    }
}
