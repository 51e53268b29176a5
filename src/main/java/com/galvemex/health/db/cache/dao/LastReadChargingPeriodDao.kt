/*
 * Room DAO for last read charging periods, adding one serial-number lookup to BaseDao.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.dao.BaseDao

@Dao
internal abstract class LastReadChargingPeriodDao : BaseDao<LastReadChargingPeriodEntity>{

    /**
     * Matches only READ-context rows; an unknown serial number gives an empty list.
     */
    @Query("SELECT * FROM last_read_charging_periods WHERE device_serial_number = :serialNumber AND data_set_context_type = \"READ\"")
    abstract suspend fun getEntities(serialNumber: String): List<LastReadChargingPeriodEntity>
}
