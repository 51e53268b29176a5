package com.galvemex.health.db.dao

/**
* Data access object which supports getting number of records
*/
internal interface CountableDao {
    /**
     * Returns the number of records existing in DAO
     */
    suspend fun getCount(): Int
}
