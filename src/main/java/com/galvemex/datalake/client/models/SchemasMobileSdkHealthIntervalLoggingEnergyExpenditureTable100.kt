/*
 * Holds one serialized record of a hearing device context's interval energy-expenditure readings,
 * mapping each property to its JSON key; the UUID and OffsetDateTime fields need contextual
 * serializers registered at runtime.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so decoding succeeds without it, while every other key must be
 * present.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100(
	@SerialName("HearingDeviceContextId")
	@Contextual val hearingDeviceContextId: UUID,

	@SerialName("ReadOutDateTime")
	@Contextual val readOutDateTime: OffsetDateTime,

	@SerialName("IntervalLoggingEnergyExpenditureTable")
	val intervalLoggingEnergyExpenditureTable: List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItem>,

	@SerialName("SchemaId")
	val schemaId: SchemaId,

	@SerialName("Dispatcher")
	val dispatcher: ComponentsDispatcher010? = null,
) {

	/**
	 * With a single constant, decoding rejects any SchemaId string except the 1.0.0 one.
	 */
	@Serializable
	enum class SchemaId(val value: String) {
		/**
		 * value repeats the serial name so code can read the string without a serializer.
		 */
		@SerialName("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.0.0") MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.0.0");
	}
}
