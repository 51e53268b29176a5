/*
 * Room DAO for cache_usage_period_boot_time rows; every operation it has comes from BaseDao.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.usage.UsagePeriodBootTimeEntity

/**
 * Each implemented call runs in its own transaction, and inserting id 0 gets a new key.
 */
@Dao
internal abstract class CacheUsagePeriodBootTimeDao : BaseDao<UsagePeriodBootTimeEntity>
