/*
 * Serializable record pairing a boot cycle id and an interval sequence number with a nested energy
 * expenditure value.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all three capitalized keys are present.
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,

    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,

    @SerialName("IntervalLoggingEnergyExpenditure")
    val intervalLoggingEnergyExpenditure: SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure
)
