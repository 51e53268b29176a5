/*
 * A kotlinx.serialization record for one readout, holding a context UUID, a list of histogram
 * items, a readout timestamp, a schema tag and an optional dispatcher. The wire names come from
 * each SerialName, and dispatcher defaults to null when absent.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID and OffsetDateTime are marked Contextual, so the Json instance needs serializers registered
 * for both, or encoding and decoding will fail.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110(
    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @SerialName(value = "IntervalLoggingHistogramNfeTable")
    val intervalLoggingHistogramNfeTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem>,
    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
         * Values: MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period1Period0
         */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This is the only constant, so decoding fails on any other SchemaId string.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
        MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
    }
}
