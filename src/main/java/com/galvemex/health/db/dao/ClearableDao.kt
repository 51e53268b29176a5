package com.galvemex.health.db.dao

/**
 * Interface for Data Access Objects, where contents of whole database table will be deleted (when clearing all stored data).
 */
internal interface ClearableDao {
    /**
     * Deletes all the records which match given predicate from the DAO.
     * @return Number of deleted records
     */
    suspend fun deleteAll(): Int
}
