/*
 * Room data access for cached health profiles; gender is stored by enum name and an unconverted
 * birth date as NULL.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity

@Dao
internal abstract class CacheHealthProfileDao : BaseDao<CacheHealthProfileEntity>
