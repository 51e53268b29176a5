/*
 * Declares the write operations shared by one entity type's DAOs. Plain inserts abort on a key
 * conflict, the IGNORE forms skip the conflicting rows, and the REPLACE forms put the new row in
 * their place. Most operations come as both a blocking call and a suspend call.
 */
package com.galvemex.health.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Insert, update and delete operations shared by the DAOs of one entity type.
 */
internal interface BaseDao<T> {

    @Insert
    suspend fun insertSuspend(objects: List<T>): List<Long>

    @Insert
    suspend fun insertSuspend(obj: T): Long

    /**
     * A skipped row yields -1 in place of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreSuspend(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreSuspend(objects: List<T>): List<Long>

    /**
     * On a key conflict, the old row is deleted and this one is inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateSuspend(obj: T): Long

    /**
     * Blocking forms assert that they are not called inside a suspending transaction.
     */
    @Insert
    fun insert(obj: T): Long

    @Insert
    fun insert(objects: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(objects: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(objects: List<T>): List<Long>

    @Delete
    fun delete(objects: List<T>)

    /**
     * Rows are matched by primary key, and the result counts the rows changed, 0 if none match.
     */
    @Update
    fun update(obj: T): Int

    @Update
    fun update(vararg objects: T): Int

    @Update
    suspend fun updateSuspend(obj: T): Int
}
