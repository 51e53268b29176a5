/*
 * Sends a batch of object writes to a device as a cancellable Operation. execute drops duplicate
 * requests, writes them through deviceIoInstance, records the failure reason as error and the
 * converted result as writeResult, marks done and then notifies the callback. success and failure
 * depend only on error, so success() is true before execute runs.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

class WriteOperation(
    val device: LDSDevice,
    val requests: List<SamWriteObjectRequest>,
    private val onComplete: ((LDSResult<Unit>) -> Unit)? = null
) : Operation {
    override val operationType: OperationType = OperationType.WRITE

    private var cancelled = false

    var error: LDSError? = null

    private var done = false

    var writeResult: LDSResult<Unit>? = null

    fun failure(): Boolean {
        return error != null
    }

    fun success(): Boolean {
        return error == null
    }

    override suspend fun execute() {
        if (cancelled) return

        val distinctRequests = requests.distinct()

        val result = deviceIoInstance.write(device, distinctRequests)
        error = result.failureReason
        writeResult = result.toLDSResult()
        done = true

        // The callback receives a separate conversion of the result, not the stored writeResult
        // instance.
        onComplete?.invoke(result.toLDSResult())
    }

    override fun equals(other: Any?): Boolean {
        if (other !is WriteOperation) return false

        return this.device == other.device && this.requests == other.requests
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
}
