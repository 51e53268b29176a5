package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the interval logging energy expenditure table.
 *
 * @param intervalLoggingSequenceNumber Sequence number of this table row
 * @param intervalLoggingEnergyExpenditure Energy expenditure logged for this row
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItem(
    @SerialName(value = "IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName(value = "IntervalLoggingEnergyExpenditure")
    val intervalLoggingEnergyExpenditure: SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure,
)
