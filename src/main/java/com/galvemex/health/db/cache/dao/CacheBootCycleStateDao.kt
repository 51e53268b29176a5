/*
 * Room data access for cached boot-cycle state rows; every operation is inherited from BaseDao.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.dao.BaseDao

@Dao
internal abstract class CacheBootCycleStateDao : BaseDao<CacheBootCycleStateEntity>{}
