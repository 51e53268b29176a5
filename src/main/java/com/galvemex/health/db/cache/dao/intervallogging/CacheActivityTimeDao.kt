/*
 * Room DAO for cached activity-time rows; every operation it offers comes from BaseDao.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity

@Dao
internal abstract class CacheActivityTimeDao : BaseDao<CacheActivityTimeEntity>
