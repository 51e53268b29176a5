/*
 * Holds one readout of a hearing device's SNR histogram table for kotlinx.serialization, keyed by
 * device context id and readout time. UUID and OffsetDateTime are @Contextual, so the serializers
 * module must supply serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100(
    @Contextual @SerialName(value = "HearingDeviceContextId") public val hearingDeviceContextId: UUID,
    @SerialName(value = "IntervalLoggingHistogramSnrTable") public val intervalLoggingHistogramSnrTable: kotlin.collections.List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem>,
    @Contextual @SerialName(value = "ReadOutDateTime") public val readOutDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") public val schemaId: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100.SchemaId,
    @SerialName(value = "Dispatcher") public val dispatcher: ComponentsDispatcher010? = null,
) {


	/**
	 * Only one constant exists, so schemaId accepts just that version string.
	 */
	@Serializable
	public enum class SchemaId(public val value: kotlin.String) {

		/**
		 * The serial name equals the value string, so encoded JSON and value agree.
		 */
		@SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.0.0")
		MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period0Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.0.0"),
	}
}
