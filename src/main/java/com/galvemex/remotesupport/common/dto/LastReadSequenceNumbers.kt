/*
 * Immutable pair of charging period and interval logging sequence numbers.
 */
package com.galvemex.remotesupport.common.dto

data class LastReadSequenceNumbers internal constructor(

        val newLastReadChargingPeriodSeqNo: Int,

        val newLastReadIntervalLoggingSeqNo: Int
)
