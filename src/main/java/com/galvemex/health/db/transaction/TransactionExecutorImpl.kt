/*
 * Runs blocking or suspending blocks inside a Room database transaction, so their writes commit
 * together when the block returns and roll back if it throws.
 */
package com.galvemex.health.db.transaction

import androidx.room.RoomDatabase
import androidx.room.withTransaction

internal class TransactionExecutorImpl(private val roomDatabase: RoomDatabase) : TransactionExecutor {

    override fun <R> execute(block: () -> R): R {
        return roomDatabase.runInTransaction<R> {
            block()
        }
    }

    override suspend fun <R : Any> executeSuspend(block: suspend () -> R): R {
        return roomDatabase.withTransaction {
            block()
        }
    }
}
