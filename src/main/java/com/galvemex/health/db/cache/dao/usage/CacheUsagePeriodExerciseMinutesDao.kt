/*
 * Room DAO for exercise-minutes cache rows; it declares no queries of its own beyond those
 * inherited from BaseDao.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.dao.BaseDao

@Dao
internal abstract class CacheUsagePeriodExerciseMinutesDao : BaseDao<CacheUsagePeriodExerciseMinutesEntity>{}
