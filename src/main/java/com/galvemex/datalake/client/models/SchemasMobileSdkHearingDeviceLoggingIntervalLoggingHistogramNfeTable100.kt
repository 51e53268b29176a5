/*
 * Holds one hearing-device read-out of interval logging histogram items for kotlinx.serialization,
 * tied to a device context UUID, a read-out time and a fixed schema identifier.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100(
    @Contextual
    @SerialName("HearingDeviceContextId") val hearingDeviceContextId: java.util.UUID,
    @SerialName("IntervalLoggingHistogramNfeTable") val intervalLoggingHistogramNfeTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem>,
    @Contextual
    @SerialName("ReadOutDateTime") val readOutDateTime: java.time.OffsetDateTime,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * As the sole constant, any other SchemaId string fails to decode.
         */
        @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.0.0") MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period0Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.0.0")
    }
}
