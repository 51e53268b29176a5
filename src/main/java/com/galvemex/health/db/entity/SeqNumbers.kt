/*
 * Plain holder of four sequence counters, not a table; its column names let Room fill it from a
 * query's result columns.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo

data class SeqNumbers(
    @ColumnInfo(name = COLUMN_USAGE_SEQ_NO)
    val usageSeqNo: Int,
    @ColumnInfo(name = COLUMN_CHARGING_SEQ_NO)
    val chargingSeqNo: Int,
    @ColumnInfo(name = COLUMN_INTERVAL_SEQ_NO)
    val intervalSeqNo: Int,
    @ColumnInfo(name = COLUMN_HEART_RATE_SEQ_NO)
    val heartRateSeqNo: Int
) {
    companion object {
        const val COLUMN_USAGE_SEQ_NO = "usage_seq_no"
        const val COLUMN_CHARGING_SEQ_NO = "charging_seq_no"
        const val COLUMN_INTERVAL_SEQ_NO = "interval_seq_no"
        const val COLUMN_HEART_RATE_SEQ_NO = "heart_rate_seq_no"

        /**
         * Every counter starts at -1.
         */
        fun getDefault() = SeqNumbers(-1, -1, -1, -1)
    }
}
