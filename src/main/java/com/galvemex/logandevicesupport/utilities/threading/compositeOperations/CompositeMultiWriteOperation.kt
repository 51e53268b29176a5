/*
 * Writes a separate list of SamObject requests to each device, using one WriteOperation per map
 * entry, and reports the per-device write results together with one OperationResult. A dispatcher
 * runs the operations and then calls onComplete, which collects the results, decides the outcome,
 * sets done and invokes the handler. Unlike the read composite, there is no mismatch outcome:
 * anything short of full success is reported as FAILURE.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

/**
 * Operation class to write to multiple devices, using different data for different Devices
 * @property samObjectWriteRequestMap a map of devices, with the corresponding SamObjects write requests to send to them
 */
typealias CompletionHandlerMultiWrite = (Map<LDSDevice, LDSResult<Unit>>, OperationResult) -> Unit

class CompositeMultiWriteOperation internal constructor(
    private val samObjectWriteRequestMap: Map<LDSDevice, List<SamWriteObjectRequest>>,
    private val onComplete: CompletionHandlerMultiWrite,
) : CompositeOperation {

    private var cancelled = false
    private var done = false
    override val operationType: OperationType = OperationType.COMPOSITE_WRITE
    /**
     * There is one operation per map key, so each device appears once in the result maps.
     */
    override val operations: List<WriteOperation> =
        samObjectWriteRequestMap.map { map ->
            WriteOperation(map.key, map.value)
        }

    override val isCancelled: Boolean get() = cancelled

    override val isDone: Boolean get() = done

    fun cancel() {
        cancelled = true
    }

    override fun onComplete() {
        val writeResults: Map<LDSDevice, LDSResult<Unit>> = operations.associate { it.device to it.writeResult as LDSResult<Unit> }
        val result: OperationResult
        val success = operations.all { it.success() }
        val failure = operations.all { it.failure() }
        // With an empty map, all is true, so the result is SUCCESS.
        if (success) {
            result = OperationResult.SUCCESS
        } else {
            // Covers every device, including those whose write succeeded, and records the generic
            // error where a result has no error. For example, with two devices of which one fails,
            // both appear in the FAILURE map.
            val deviceErrorMap = operations.associate { it.device to (it.writeResult?.ldsError ?: LDSError.GeneralError("Unknown internal Error")) }
            result = OperationResult.FAILURE(deviceErrorMap)
        }
        this.done = true
        onComplete.invoke(writeResults, result)
    }

    /**
     * Two composites are equal when they target the same devices with the same request lists. The
     * completion handler and the flags are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is CompositeMultiWriteOperation) {
            return false
        }
        return samObjectWriteRequestMap == other.samObjectWriteRequestMap
    }
}
