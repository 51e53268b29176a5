/*
 * Runs a suspend block inside one database transaction and returns its result.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

/**
 * Executes database transaction blocks.
 */
internal interface DatabaseTransactionExecutor {
    suspend fun <T> runInTransaction(transaction: suspend () -> T): T
}
