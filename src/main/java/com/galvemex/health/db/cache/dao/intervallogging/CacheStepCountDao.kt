/*
 * Room DAO for cached step count rows that relies wholly on BaseDao operations.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.dao.BaseDao

@Dao
internal abstract class CacheStepCountDao : BaseDao<CacheStepCountEntity>{}
