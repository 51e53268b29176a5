/*
 * Holds one activity log read: its text, new last-read sequence numbers and status flags.
 */
package com.galvemex.remotesupport.common.dto

data class ActivityLog internal constructor(

        val activityLog: String,

        val newLastReadChargingPeriodSeqNo: Int,

        val newLastReadIntervalLoggingSeqNo: Int,

        val isCompleted: Boolean,

        val hasError: Boolean
)
