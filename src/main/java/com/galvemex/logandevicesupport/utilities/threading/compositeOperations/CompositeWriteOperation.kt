package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

/**
 * A Composite Operation for Write operations.
 * Uses the [WriteOperation] under the hood.
 *
 * May check for mismatched write results. Is initialized with the devices and SamWriteObjectRequests
 * It is also possible to specify an onComplete-callback that is performed finally.
 */
class CompositeWriteOperation(
	val devices: Set<LDSDevice>,
	val samWriteObjectRequests: List<SamWriteObjectRequest>,
	private val checkForMismatch: Boolean = true,
	private val onComplete: (Map<LDSDevice, LDSResult<Unit>>, OperationResult) -> Unit
) : CompositeOperation {
	override val operationType = OperationType.COMPOSITE_WRITE
	/**
	 * One WriteOperation per device, each given the same list of write requests.
	 */
	override val operations: List<WriteOperation> = devices
		.map { WriteOperation(it, samWriteObjectRequests) }

	override fun onComplete() {
		val results: MutableMap<LDSDevice, LDSResult<Unit>> = LinkedHashMap()
		operations.forEach {
			val device = it.device
			val parsedResult = it.writeResult as LDSResult<Unit>
			results[device] = parsedResult
		}
		val allSuccessful = operations.all { it.success() }
		val allFailed = operations.all { it.failure() }
		// With no devices both flags are true; allSuccessful is tested first, so the result is
		// SUCCESS. With the default checkForMismatch of true, mixed results give MISMATCH.
		val operationResult = when {
			allSuccessful -> {
				// Write was completely successful
				OperationResult.SUCCESS
			}
			// A null writeResult, or one without an error, gets a generic error, keeping one entry
			// per device.
			allFailed -> {
				// No successful writes
				OperationResult.FAILURE(operations.associate { Pair(it.device, it.writeResult?.ldsError ?: LDSError.GeneralError("Unknown internal Error")) })
			}
			// Not all writeResults are the same (SUCCESS or FAILURE)
			checkForMismatch -> OperationResult.MISMATCH
			else -> {
				// ignore if check for mismatch is disabled and not all writeResults are SUCCESS
				OperationResult.SUCCESS
			}
		}
		// Set before the callback so isDone already reads true inside it.
		done = true
		onComplete.invoke(results, operationResult)
	}

	private var cancelled = false

	private var done = false

	fun cancel() {
		cancelled = true
	}

	override val isCancelled: Boolean get() {
		return cancelled
	}

	override val isDone: Boolean get() {
		// true once onComplete has run
		return done
	}

	override fun equals(other: Any?): Boolean {
		if (other == null){
			return false
		}
		if(other !is CompositeWriteOperation){
			return false
		}
		// Equality compares devices and requests, not the per-device operations.
		return this.devices == other.devices && this.samWriteObjectRequests == other.samWriteObjectRequests
	}
}
