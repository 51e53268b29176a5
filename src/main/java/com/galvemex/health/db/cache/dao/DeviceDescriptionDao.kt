/*
 * Room DAO for cached device description rows, adding nothing beyond what BaseDao declares.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity

@Dao
internal abstract class DeviceDescriptionDao : BaseDao<DeviceDescriptionEntity>
