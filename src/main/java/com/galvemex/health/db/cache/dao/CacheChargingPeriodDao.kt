/*
 * Room data access for cached charging periods; inserting with id 0 lets SQLite assign the id.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity

@Dao
internal abstract class CacheChargingPeriodDao : BaseDao<CacheChargingPeriodEntity>
