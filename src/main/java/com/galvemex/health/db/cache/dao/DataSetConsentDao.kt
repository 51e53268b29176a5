/*
 * Declares the Room data-access interface for consent rows, adding nothing beyond the inherited
 * BaseDao operations.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.dao.BaseDao

@Dao
internal interface DataSetConsentDao : BaseDao<DataSetConsentEntity>
