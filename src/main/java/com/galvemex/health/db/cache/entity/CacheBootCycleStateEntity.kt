/*
 * Maps one boot cycle state reported by the device into a row of cache_boot_cycle_states, tagged
 * with the device data set it belongs to. create is the factory that builds these rows for
 * insertion.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.device.HCBatteryChargingState

/**
 * Entity for caching BootCycleStates
 */
@Entity(tableName = CacheBootCycleStateEntity.TABLE_NAME)
internal data class CacheBootCycleStateEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_DATA_SET_ID)
    val deviceDataSetId: Long,

    @ColumnInfo(name = COLUMN_BOOT_CYCLE_ID)
    val bootCycleId: Long,

    @ColumnInfo(name = COLUMN_DURATION)
    val duration: Long,

    @ColumnInfo(name = COLUMN_STATE)
    val state: HCBatteryChargingState,

    ) {

    companion object {

        const val TABLE_NAME = "cache_boot_cycle_states"

        /**
         * Unlike the other column names, this one is public, so code outside this class can refer
         * to it.
         */
        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"

        private const val COLUMN_ID = "cache_boot_cycle_state_id"
        private const val DEFAULT_ID = 0L

        private const val COLUMN_BOOT_CYCLE_ID = "boot_cycle_id"
        private const val COLUMN_DURATION = "duration"
        private const val COLUMN_STATE = "charging_state"

        /**
         * Passing DEFAULT_ID 0 with autoGenerate lets SQLite assign a new id on insert. The
         * state's timeSinceBoot is stored in the duration column.
         */
        fun create(
            dataSetId: Long,
            bootCycleState: ExtBootCycleState
        ) = CacheBootCycleStateEntity(
            id = DEFAULT_ID,
            deviceDataSetId = dataSetId,
            bootCycleId = bootCycleState.id,
            duration = bootCycleState.timeSinceBoot,
            state = bootCycleState.state
        )
    }
}
