/*
 * Runs a batched device read, then turns the raw result into a typed value through a Sam feature's
 * parser. execute returns at once if cancelled, drops duplicate requests, reads through
 * deviceIoInstance, and records the raw result and responses before marking done. A failed read
 * sets error from the result's failure reason and hands that failure to the callback without
 * parsing. Otherwise the parser's output becomes parsedResult, its error becomes error, and the
 * callback receives it.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.Sam

class ReadOperation<T>(
    val device: LDSDevice,
    private val samFeature: Sam<LDSResult<T>>,
    private val requests: List<SamReadObjectRequest>,
    private val onComplete: ((LDSResult<T>) -> Unit)? = null
) : Operation {
    override val operationType: OperationType = OperationType.READ

    private var cancelled = false

    var error: LDSError? = null

    private var done = false

    var readResult: ReadSamObjectResult? = null
    var responses: List<SamObjectResponse> = listOf()
    /**
     * Placeholder failure until a successful read is parsed; a failed read leaves it unchanged, so
     * failure() stays true.
     */
    var parsedResult: LDSResult<T> = LDSResult.Failure(LDSError.GeneralError("Nothing read yet."))

    fun failure(): Boolean {
        return parsedResult is LDSResult.Failure
    }

    fun success(): Boolean {
        return parsedResult is LDSResult.Success
    }

    override suspend fun execute() {
        if (cancelled) {
            return
        }

        val distinctRequests = requests.distinct()

        val result = deviceIoInstance.read(device, distinctRequests)
        readResult = result
        responses = result.responses
        done = true
        val ldsResult= result.toLDSResult()

        // Parsing is skipped on a failed read, so the feature parser only sees results that
        // converted to success.
        if (ldsResult is LDSResult.Failure) {
            error = result.failureReason
            onComplete?.invoke(LDSResult.Failure(ldsResult.error))
        } else {
            val parsedResult = samFeature.parseObjectResponse(result)
            error = parsedResult.ldsError
            this.parsedResult = parsedResult
            onComplete?.invoke(parsedResult)
        }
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

    override fun equals(other: Any?): Boolean {
        if (other !is ReadOperation<*>) return false

        return device == other.device && requests == other.requests
    }
}
