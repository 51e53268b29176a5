/*
 * Room data-access class that stores progress rows keyed by device serial number and operation
 * type, adding reads and deletes to the inherited BaseDao writes. The type is stored as its enum
 * name, and reading a row with unrecognised type text throws.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.model.cache.DataSetContext

/**
 * How far each operation got in a device's logs, one row per device, fitting and operation.
 */
@Dao
internal abstract class DataSetContextDao : BaseDao<DataSetContextEntity> {

    /**
     * Returns rows for every device and type, unordered.
     */
    @Query("SELECT * FROM cache_data_set_contexts")
    abstract suspend fun getAll(): List<DataSetContextEntity>

    /**
     * When several fittings share a device and type, only the one with the latest fitting_date is
     * returned, compared as stored text; null if none match.
     */
    @Query(
        "SELECT * FROM cache_data_set_contexts WHERE device_serial_number = :serialNumber AND type = :type " +
            "ORDER BY fitting_date DESC LIMIT 1"
    )
    abstract suspend fun get(serialNumber: String, type: DataSetContext.Type): DataSetContextEntity?

    @Query("DELETE FROM cache_data_set_contexts WHERE device_serial_number = :serialNumber AND type = :type")
    abstract suspend fun delete(serialNumber: String, type: DataSetContext.Type)

    /**
     * Clears rows for all devices and types at once.
     */
    @Query("DELETE FROM cache_data_set_contexts")
    abstract suspend fun deleteAll()
}
