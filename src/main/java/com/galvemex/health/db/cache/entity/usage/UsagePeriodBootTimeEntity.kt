package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `cache_usage_period_boot_time`.
 */
@Entity(tableName = "cache_usage_period_boot_time")
internal data class UsagePeriodBootTimeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cache_usage_period_boot_time_id")
    val id: Long,
    @ColumnInfo(name = "device_data_set_id")
    val deviceDataSetId: Long,
    @ColumnInfo(name = "unix_time_of_boot")
    val unixTimeOfBoot: Long,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
