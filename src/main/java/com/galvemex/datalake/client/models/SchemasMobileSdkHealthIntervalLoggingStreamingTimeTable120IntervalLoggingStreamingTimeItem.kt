/*
 * Holds one record of interval logging streaming time for kotlinx.serialization, mapping
 * PascalCase keys to properties and delegating the nested time value to its own model class.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so all three keys are required and a missing key makes decoding
 * fail.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem(
	@SerialName("BootCycleId")
	val bootCycleId: Long,
	@SerialName("IntervalLoggingSequenceNumber")
	val intervalLoggingSequenceNumber: Int,
	@SerialName("IntervalLoggingStreamingTime")
	val intervalLoggingStreamingTime: SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItemIntervalLoggingStreamingTime
) {
}
