/*
 * Schema marker whose single SchemaId property can take one enum value only; any other string in
 * the SchemaId key makes decoding fail.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/UsagePeriodExerciseMinutesTable/0.1.0")
        MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash0Period1Period0("MobileSdk/Health/UsagePeriodExerciseMinutesTable/0.1.0"),
    }
}
