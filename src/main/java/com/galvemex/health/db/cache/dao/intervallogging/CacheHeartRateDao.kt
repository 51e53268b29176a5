/*
 * Room DAO for cached heart rate rows; the measurement mode is stored as its enum name.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity

@Dao
internal abstract class CacheHeartRateDao : BaseDao<CacheHeartRateEntity>
