package com.galvemex.health.db.transaction

/**
 * Runs a block of storage operations in one database transaction: all of them or none.
 */
internal interface TransactionExecutor {

    fun <R> execute(block: () -> R): R

    suspend fun <R : Any> executeSuspend(block: suspend () -> R): R
}
