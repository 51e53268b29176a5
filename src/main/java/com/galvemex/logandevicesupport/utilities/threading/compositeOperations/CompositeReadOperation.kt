package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.opeartions.OperationType
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import kotlin.text.trimIndent

/**
 * A Composite Operation for Read operations.
 * Uses the [ReadOperation] under the hood.
 *
 * May check for mismatched read values. Is initialized with the devices and SamReadObjectRequests
 * It is also possible to specify an onComplete-callback that is performed finally.
 */
class CompositeReadOperation<T>(
	val devices: Set<LDSDevice>,
	val samFeature: Sam<LDSResult<T>>,
	val samReadObjectRequests: List<SamReadObjectRequest>,
	private val checkForMismatch: Boolean = false,
	private val onComplete: (Map<LDSDevice, LDSResult<T>>, OperationResult) -> Unit
) : CompositeOperation {
	override val operationType = OperationType.COMPOSITE_READ
	/**
	 * One ReadOperation per device, each given the same feature and the same list of requests.
	 */
	override val operations: List<ReadOperation<*>> = devices
		.map { ReadOperation(it, samFeature, samReadObjectRequests) }

	override fun onComplete() {
		// LinkedHashMap keeps results in operation order, which follows the iteration order of
		// devices.
		val results: MutableMap<LDSDevice, LDSResult<T>> = LinkedHashMap()
		operations.forEach {
			val device = it.device
			val parsedResult = it.parsedResult as LDSResult<T>
			results[device] = parsedResult
		}
		val allSuccessful = operations.all { it.success() }
		val allFailed = operations.all { it.failure() }
		// With no devices both flags are true, so allSuccessful must be tested first and an empty
		// set yields SUCCESS.
		val operationResult = when {
				allSuccessful -> {
					// Read was completely successfully
					OperationResult.SUCCESS
				}
				// A result without an error gets a generic error, so every device has an entry in
				// the failure map.
				allFailed -> {
					// No successful reads
					OperationResult.FAILURE(operations.associate { Pair(it.device, it.parsedResult.ldsError ?: LDSError.GeneralError("Unknown internal Error")) })
				}
				// Not all parsedResult are the same (SUCCESS or FAILURE)
				checkForMismatch -> OperationResult.MISMATCH
				else -> {
					// ignore if check for mismatch is disabled and not all parsedResults are SUCCESS
					OperationResult.SUCCESS
				}
			}
		deviceIoInstance.privacyLogger.info("Composite Read Operation", "\n                Read operation operationResult: $operationResult - $results\n            ".trimIndent().toPublic(), devices.toString().toPublic())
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
		if(other !is CompositeReadOperation<*>){
			return false
		}
		// Equal when the per-device operations and the requests are equal.
		return this.operations == other.operations && this.samReadObjectRequests == other.samReadObjectRequests
	}
}
