/*
 * Models one decoded readout of a hearing device's charging-period NTC temperature histogram, tied
 * to a device context id and a readout time. Each property maps to a PascalCase JSON key, and UUID
 * and OffsetDateTime are contextual, so their serializers must be registered at runtime.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher may be absent and becomes null; any other missing key fails decoding.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ChargingPeriodsNtcTemperatureHistogramTable")
    public val chargingPeriodsNtcTemperatureHistogramTable: List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItem>,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * With one constant, decoding accepts only that exact schema string.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * SerialName sets the JSON text; value repeats it for direct use in code.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.0.0")
        MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period0Period0("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.0.0"),
    }
}
