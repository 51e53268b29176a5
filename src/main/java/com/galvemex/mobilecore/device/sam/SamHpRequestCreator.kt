/*
 * Turns SAM read requests into HP requests sized to the device's single-command PDU limit.
 * Singular reads are packed greedily, in input order, into READ_OBJECTS commands, and each array
 * read is split into consecutive READ_ARRAY_OBJECTS_ELEMENTS chunks. The limits come from the
 * HpMaxPdus given to the assisted factory.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.device.sam.reader.ArrayBundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.BundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.SingularBundledHpRequest
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.math.min

class SamHpRequestCreator @AssistedInject constructor(
    @Assisted private val hpMaxPdus: HpMaxPdus,
    private val samRequestPayloadCreator: SamRequestPayloadCreator
) {

    /**
     * Both limits are derived from singleCommand and bound every generated command: the request
     * payload here, the expected response below.
     */
    private val maxRequestSize = hpMaxPdus.singleCommand - 3

    private val maxResponseSize = hpMaxPdus.singleCommand - 4

    private val voidResponseSize = maxResponseSize

    /**
     * The output lists all singular bundles before all array bundles, whatever the input order;
     * requests of neither subtype produce nothing.
     */
    fun create(requests: List<SamReadRequest>): List<BundledHpRequest> {
        val singular = requests.filterIsInstance<SingularSamReadRequest>()
        val array = requests.filterIsInstance<ArraySamReadRequest>()

        val singularRequests = groupForHpRequests(singular).map {
            createHpRequest(it)
        }
        val arrayRequests = array.map {
            createHpRequest(it)
        }
        return singularRequests + arrayRequests
    }

    /**
     * Greedy single pass: a request joins the last group if it fits, otherwise it opens a new one,
     * so even an oversized request gets a group of its own.
     */
    private fun groupForHpRequests(requests: List<SingularSamReadRequest>): List<List<SingularSamReadRequest>> {
        val requestGroups = mutableListOf<MutableList<SingularSamReadRequest>>()
        requests.forEach { request ->
            if (requestGroups.isEmpty() || !requestGroups.last().doesFitInRequest(request)) {
                requestGroups.add(mutableListOf(request))
            } else {
                requestGroups.last().add(request)
            }
        }
        return requestGroups
    }

    /**
     * With singleCommand 20, maxRequestSize is 17, so at most 8 requests fit (8 × 2 = 16, and a
     * ninth makes 18), and their serialized sizes must total at most 16.
     */
    private fun List<SingularSamReadRequest>.doesFitInRequest(request: SingularSamReadRequest): Boolean {
        val currentPayloadSize = size * SINGULAR_REQUEST_PAYLOAD_SIZE
        val currentResponseSize = sumOf { it.id.serializedByteCount }

        return currentPayloadSize + SINGULAR_REQUEST_PAYLOAD_SIZE <= maxRequestSize &&
            currentResponseSize + request.id.serializedByteCount <= maxResponseSize
    }

    private fun createHpRequest(requests: List<SingularSamReadRequest>): SingularBundledHpRequest {
        // Concatenates the payloads and sums up the expected response sizes of all requests
        val (payload, estimatedResponseSize) =
            requests.fold(Pair(UByteArray(0), 0)) { (payload, responseSize), request ->
                (payload + samRequestPayloadCreator.createSingularRequestPayload(request.id)) to
                    (responseSize + request.id.serializedByteCount)
            }
        return SingularBundledHpRequest(
            HpRequest(HpCommandType.READ_OBJECTS, payload, estimatedResponseSize),
            requests
        )
    }

    private fun createHpRequest(request: ArraySamReadRequest): ArrayBundledHpRequest {
        val elementLength = request.id.serializedByteCount
        val maxElementsPerRequest = getMaxElementsPerRequest(elementLength)
        val endIndex = request.startingAt.toInt() + request.numberOfElements.toInt()
        // Chunks the range [startingAt, startingAt + numberOfElements). Example: start 10, count
        // 50 and chunk 24 give starts 10, 34 and 58 with counts 24, 24 and 2. A count of 0 yields
        // no requests, and a chunk size of 0 makes step throw.
        val hpRequests =
            (request.startingAt.toInt() until endIndex step maxElementsPerRequest).map {
                val itemCount = min(endIndex - it, maxElementsPerRequest)
                val payload =
                    samRequestPayloadCreator.createArrayRequestPayload(
                        request.id,
                        it,
                        itemCount
                    )
                // The expected response is the chunk's element count times the element length.
                HpRequest(
                    HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS, payload,
                    itemCount * elementLength
                )
            }
        return ArrayBundledHpRequest(hpRequests, request)
    }

    /**
     * Integer division: maxResponseSize 96 with 4-byte elements gives 24. Zero-length elements use
     * voidResponseSize to avoid dividing by zero.
     */
    private fun getMaxElementsPerRequest(elementLength: Int) =
        if (elementLength > 0) maxResponseSize / elementLength else voidResponseSize

    companion object {
        const val SINGULAR_REQUEST_PAYLOAD_SIZE = 2
    }
}
