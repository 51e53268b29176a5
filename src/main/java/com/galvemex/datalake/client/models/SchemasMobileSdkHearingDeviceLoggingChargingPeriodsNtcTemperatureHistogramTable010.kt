/*
 * Models one hearing-device log record: a charging-period temperature histogram table tied to a
 * device context, a read-out time and a schema tag. kotlinx.serialization maps each property to
 * the PascalCase key in its SerialName, and the Contextual UUID and OffsetDateTime fields need
 * serializers registered in the serializers module.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher is the only optional field, so decoding input without that key yields null.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable010(
    @SerialName("HearingDeviceContextId") @Contextual val hearingDeviceContextId: UUID,
    @SerialName("ChargingPeriodsNtcTemperatureHistogramTable") val chargingPeriodsNtcTemperatureHistogramTable: List<ComponentsHearingDeviceChargingPeriodsLogNtcTemperatureHistogramTable010>,
    @SerialName("ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {

    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The only constant; JSON uses the SerialName text, and value repeats it for use in code.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/0.1.0") MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash0Period1Period0("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/0.1.0")
    }
}
