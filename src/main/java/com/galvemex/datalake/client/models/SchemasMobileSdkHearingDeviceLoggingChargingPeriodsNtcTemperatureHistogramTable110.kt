/*
 * Holds one read-out record: a device context id, a read-out time, a list of histogram items and a
 * schema tag. Keys follow each SerialName; UUID and OffsetDateTime are contextual, so the format
 * needs serializers registered for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so it alone may be missing from the input when decoding.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ChargingPeriodsNtcTemperatureHistogramTable")
    val chargingPeriodsNtcTemperatureHistogramTable: List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem>,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * This is the only constant, so decoding fails unless SchemaId matches this serial name
         * exactly.
         */
        @SerialName("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0")
        MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0"),
    }
}
