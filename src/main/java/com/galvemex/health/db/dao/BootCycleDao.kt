package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.BootCycleEntity

/**
 * Boot cycles of the devices, one row per boot cycle id.
 */
@Dao
internal abstract class BootCycleDao : BaseDao<BootCycleEntity> {

    @Query("SELECT * FROM boot_cycle WHERE id = :id")
    abstract fun getBootCycleById(id: Long): BootCycleEntity?

    @Query("SELECT * FROM boot_cycle WHERE id IN (:ids)")
    abstract fun getBootCyclesById(ids: List<Long>): List<BootCycleEntity>

    /**
     * The boot cycle of the device with the highest id, the one it runs in or ran in last.
     */
    @Query("SELECT * FROM boot_cycle WHERE device_serial_number = :ofDevice ORDER BY id DESC LIMIT 1")
    abstract fun getLastKnownBootCycle(ofDevice: String): BootCycleEntity?

    @Query(
        """
            SELECT * FROM boot_cycle AS b
            WHERE device_serial_number IN (:ofDevices)
            AND id = (SELECT MAX(id) FROM boot_cycle WHERE device_serial_number = b.device_serial_number)
        """
    )
    abstract suspend fun getLastKnownBootCycle(ofDevices: List<String>): List<BootCycleEntity>
}
