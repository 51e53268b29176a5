/*
 * Contract for runnable operations: a type tag, suspending execute, status flags.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

interface Operation {
    val operationType: OperationType

    suspend fun execute()

    val isCancelled: Boolean

    val isDone: Boolean
}
