/*
 * Pairs a required Int sequence number with a required nested measurement object. Omitting either
 * key or sending a non-integer number fails decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem(
    @SerialName("HeartRateSequenceNumber") val heartRateSequenceNumber: Int,
    @SerialName("HeartRateMeasurements") val heartRateMeasurements: SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements,
)
