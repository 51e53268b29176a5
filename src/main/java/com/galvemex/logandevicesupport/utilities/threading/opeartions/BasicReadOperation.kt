/*
 * Wraps one batched read of device objects as a cancellable Operation. execute drops duplicate
 * requests, reads them through the shared deviceIoInstance, stores the raw result and its
 * responses, marks the operation done and then passes the result to the optional callback. cancel
 * takes effect only if called before execute starts, since execute checks the flag once at entry.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest

class BasicReadOperation(
    val device: LDSDevice,
    private val requests: List<SamReadObjectRequest>,
    private val onComplete: ((ReadSamObjectResult) -> Unit)? = null
) : Operation {
    override val operationType: OperationType = OperationType.READ

    private var cancelled = false

    var error: LDSError? = null
    var responses: List<SamObjectResponse> = listOf()

    private var done = false

    /**
     * Starts with no responses and no failure reason, so success() is true before execute runs.
     */
    var readResult = ReadSamObjectResult(listOf(), null)

    fun success(): Boolean {
        return readResult.failureReason == null
    }

    fun failure(): Boolean {
        return readResult.toLDSResult() is LDSResult.Failure
    }

    fun cancel() {
        cancelled = true
    }

    override val isCancelled: Boolean get() {
        return cancelled
    }

    override val isDone: Boolean get() {
        return done
    }

    /**
     * Equal when both target the same device with equal request lists in the same order; the
     * callback is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BasicReadOperation) return false

        return device == other.device && requests == other.requests
    }

    override suspend fun execute() {
        if (cancelled) {
            return
        }

        // Keeps first occurrences, so requests [a, b, a] are read as [a, b].
        val distinctRequests = requests.distinct()

        val result = deviceIoInstance.read(device, distinctRequests)
        readResult = result
        responses = result.responses
        done = true
        onComplete?.invoke(result)
    }
}
