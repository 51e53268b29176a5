package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Heart rate measurements and temperature table read out from a hearing device.
 *
 * @property hearingDeviceContextId Identifier of the hearing device context which provided the read out data.
 * @property readOutDateTime Date and time of the read out
 * @property heartRateMeasurementsTemperatureTable Table containing the list of heart rate, temperature, other measurements in array of items
 * @property schemaId The id which identifies this version of the schema.
 * @property dispatcher Optional dispatcher information; omitted when null.
 */
@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110 (
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName(value = "ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName(value = "HeartRateMeasurementsTemperatureTable")
    val heartRateMeasurementsTemperatureTable: List<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItem>,
    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {

    /**
     * The id which identifies this version of the schema.
     *
     * Values: MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String){
        @SerialName(value = "MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.1.0")
        MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period1Period0("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.1.0");
    }

}
