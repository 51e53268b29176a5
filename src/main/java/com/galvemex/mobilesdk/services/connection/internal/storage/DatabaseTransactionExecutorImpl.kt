package com.galvemex.mobilesdk.services.connection.internal.storage

import androidx.room.withTransaction

import com.galvemex.mobilesdk.common.internal.data.SDKDatabase

/**
 * Simple database transaction executor.
 * Wraps Room's transaction handling in an interface.
 *
 * @see [DatabaseTransactionExecutor] for more information
 */
internal class DatabaseTransactionExecutorImpl(val database: SDKDatabase) : DatabaseTransactionExecutor {

    override suspend fun <T> runInTransaction(transaction: suspend () -> T): T {
        // Room's withTransaction commits when the block returns and rolls back if it throws,
        // rethrowing the error.
        return database.withTransaction {
            transaction()
        }
    }
}
