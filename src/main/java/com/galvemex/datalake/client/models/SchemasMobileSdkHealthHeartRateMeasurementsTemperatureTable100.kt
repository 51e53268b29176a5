package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Mobile SDK health heart rate measurements temperature table data lake schema
/**
 * DataLakeSchema
 *
 * @param hearingDeviceContextId Hearing device context the read-out belongs to
 * @param readOutDateTime Time of the read-out
 * @param heartRateMeasurementsTemperatureTable Heart rate measurements temperature table entries
 * @param schemaId Schema identifier
 * @param dispatcher Optional dispatcher information
 */
@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("HeartRateMeasurementsTemperatureTable")
    val heartRateMeasurementsTemperatureTable: List<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItem>,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * Having only one constant means decoding accepts exactly this schema string, and
     * kotlinx.serialization rejects any other SchemaId instead of mapping it to a default.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The JSON uses the SerialName, not value, so both strings must be edited together to keep
         * them matching.
         */
        @SerialName("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.0.0") MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period0Period0("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.0.0");
    
    }

}
