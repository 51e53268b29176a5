/*
 * Holds one serializable record that links a device context ID and read-out time to a list of SNR
 * table items, tagged by a schema ID. Because UUID and OffsetDateTime are marked @Contextual, the
 * Json instance needs serializers for them registered in its module.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110 (

    @Contextual
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,

    @SerialName("IntervalLoggingHistogramSnrTable")
    val intervalLoggingHistogramSnrTable: kotlin.collections.List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItem>,

    @Contextual
    @SerialName("ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * This is the only constant, so a SchemaId other than this exact string fails to decode.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0")
        MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0"),
    }

}
