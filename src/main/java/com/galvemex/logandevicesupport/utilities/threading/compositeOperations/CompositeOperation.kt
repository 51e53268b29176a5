/*
 * Contract shared by composite operations: a list of per-device operations to run, status flags,
 * and onComplete, which is called after all of them have executed.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType

interface CompositeOperation {
    val operations: List<Operation>
    val operationType: OperationType
    val isCancelled: Boolean
    val isDone: Boolean
    fun onComplete()
}
