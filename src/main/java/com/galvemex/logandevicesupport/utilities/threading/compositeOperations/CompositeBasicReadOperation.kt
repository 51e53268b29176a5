/*
 * Reads the same list of SamObject requests from every device in a set, using one
 * BasicReadOperation per device, and folds the per-device outcomes into one OperationResult. The
 * operations are built once, at construction. A dispatcher runs them and then calls onComplete,
 * which collects each device's read result, picks SUCCESS, FAILURE or MISMATCH, marks the
 * operation done and passes both to the completion handler. cancel only raises a flag that
 * isCancelled reports.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.BasicReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType

/**
 * Receives each device's read result keyed by device, together with the combined outcome.
 */
typealias CompletionHandlerBasicRead = (Map<LDSDevice, ReadSamObjectResult>, OperationResult) -> Unit

/**
 * CompositeBasicReadOperation
 * @param devices target devices
 * @param samReadObjectRequests list of SamObjects to read
 * @param checkForMismatch if the same SamDatafield have different results, this can be checked. If not needed, the mostlikely
 * OperationResult is returned
 */
class CompositeBasicReadOperation(
    val devices: Set<LDSDevice>,
    private val samReadObjectRequests: List<SamReadObjectRequest>,
    private val checkForMismatch: Boolean = false,
    private val onComplete: CompletionHandlerBasicRead,
) : CompositeOperation {

    private var cancelled: Boolean = false
    private var done: Boolean = false

    override val operationType: OperationType = OperationType.COMPOSITE_READ
    /**
     * There is one operation per device, and devices is a Set, so no device is read twice and the
     * result maps built from these keep one entry per device.
     */
    override val operations: List<BasicReadOperation> =
        devices.map {
            BasicReadOperation(
                device = it,
                requests = samReadObjectRequests)
        }

    fun cancel() {
        cancelled = true
    }

    override val isCancelled: Boolean
        get() = cancelled

    override val isDone: Boolean
        get() = this.done

    override fun onComplete() {
        val results = operations.associate { it.device to it.readResult }

        // all returns true on an empty list, so with no devices both flags are true and the
        // success branch wins, giving SUCCESS with an empty result map.
        val success: Boolean = operations.all { it.success() }
        val failure = operations.all { it.failure() }

        val result: OperationResult = if (success) {
            OperationResult.SUCCESS
        } else if (failure) {
            // This branch is reached only when every device failed. A device whose result carries
            // no error is reported with a generic error, so the map has one entry per device.
            val deviceErrorMap = operations.associate { it.device to (it.readResult.toLDSResult().ldsError ?: LDSError.GeneralError("Unknown internal Error")) }
            OperationResult.FAILURE(deviceErrorMap)
        } else {
            // This is the mixed outcome, for example two devices succeed and one fails. It gives
            // MISMATCH only if requested and otherwise reports SUCCESS, even though one read
            // failed.
            if (checkForMismatch) OperationResult.MISMATCH else OperationResult.SUCCESS
        }
        // Set before the handler runs, so isDone is already true inside the callback.
        this.done = true
        onComplete.invoke(results, result)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is CompositeBasicReadOperation) {
            return false
        }
        return this.operations == other.operations && this.samReadObjectRequests == other.samReadObjectRequests
    }
}
