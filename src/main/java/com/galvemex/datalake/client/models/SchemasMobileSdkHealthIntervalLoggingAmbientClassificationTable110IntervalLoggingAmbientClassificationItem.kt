/*
 * Carries one interval logging ambient classification entry (a boot cycle ID, a sequence number
 * and a nested classification value) under PascalCase serial names for kotlinx.serialization.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails with a missing-field error when any
 * of the three serial names is absent from the input.
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItem(
    @SerialName("BootCycleId") public val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber") public val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingAmbientClassification") public val intervalLoggingAmbientClassification: SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification,
)
