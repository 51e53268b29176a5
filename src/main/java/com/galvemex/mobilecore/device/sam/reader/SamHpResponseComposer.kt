/*
 * Rebuilds one Result per requested device object from the flat list of HP responses returned for
 * a batch of bundled SAM read requests. compose walks the bundles in order and cuts each bundle's
 * run of responses out of the shared list at a running offset. It passes that run to the singular
 * or array converter, which checks command type and sizes before SamReadResponseDeserializer
 * parses the bytes. Bundles whose responses run out get failures instead.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.sam.SamReaderResponseWrongCommandTypeError
import com.galvemex.mobilecore.device.sam.SamReaderResponseWrongDataSizeReceivedError
import com.galvemex.mobilecore.device.sam.SamReaderShortHpResponsePayloadError
import com.galvemex.mobilecore.device.sam.SamReaderUnexpectedNumberOfHpResponsesError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import javax.inject.Inject

/**
 * Composer of complete SAM read response for a series of HP read command responses.
 */
class SamHpResponseComposer @Inject constructor(
    private val samReadResponseDeserializer: SamReadResponseDeserializer
) {
    /**
     * Responses are expected in the same order as the bundles' HP requests, and the results come
     * back flattened in bundle order.
     */
    fun compose(
        bundles: List<BundledHpRequest>,
        hpResponses: List<HpCommandResponse>,
        error: Throwable? = null
    ): List<Result<DeviceObject>> {
        val nextError = ErrorHolder(error = error)

        // Running start index of each bundle's responses: for bundle sizes 1, 3, 1 it builds 0, 1,
        // 4, 5, and zip then drops the trailing 5.
        val responseOffsets = buildList {
            var currentOffset = 0
            add(currentOffset)
            for (bundle in bundles) {
                currentOffset += bundle.size
                add(currentOffset)
            }
        }

        return bundles.zip(responseOffsets).flatMap { (bundle, startResponseIndex) ->
            try {
                // A range that reaches past the end of hpResponses throws, which sends the whole
                // bundle to the error branch below.
                val samResponse = hpResponses.slice(startResponseIndex until startResponseIndex + bundle.size)
                bundle.convertToDeviceObjects(samResponse = samResponse)
            } catch (e: IndexOutOfBoundsException) {
                // Data for bundle is incomplete or missing
                bundle.getErrorExpandedToList(
                    startingError = nextError.error,
                    unexpectedError = SamReaderUnexpectedNumberOfHpResponsesError(
                        expected = bundles.getRequestsSize(),
                        received = hpResponses.size
                    )
                ).also {
                    // Clearing it means only the first incomplete bundle reports the caller's
                    // error; later ones get only the count mismatch.
                    nextError.error = null
                }
            }
        }
    }

    /**
     * Yields numberOfObjects failures, so ids.size for a singular bundle and one for an array
     * bundle, with startingError in the first slot when present.
     */
    private fun BundledHpRequest.getErrorExpandedToList(
        startingError: Throwable?,
        unexpectedError: Throwable,
    ): List<Result<DeviceObject>> = buildList(capacity = numberOfObjects) {
        repeat(times = numberOfObjects) { index ->
            if (index == 0 && startingError != null) {
                Result.failure<DeviceObject>(startingError)
            } else {
                Result.failure<DeviceObject>(unexpectedError)
            }.let(::add)
        }
    }

    private fun BundledHpRequest.convertToDeviceObjects(samResponse: List<HpCommandResponse>): List<Result<DeviceObject>> {
        return when (this) {
            is SingularBundledHpRequest -> convertToDeviceObject(samResponse = samResponse.first())
            is ArrayBundledHpRequest -> listOf(convertToDeviceObject(samResponses = samResponse))
        }
    }

    private fun SingularBundledHpRequest.convertToDeviceObject(samResponse: HpCommandResponse): List<Result<DeviceObject>> {
        if (samResponse.hpCommandType != HpCommandType.READ_OBJECTS) {
            // Check type of HP response
            return listOf(
                Result.failure(SamReaderResponseWrongCommandTypeError(HpCommandType.READ_OBJECTS, samResponse.hpCommandType))
            )
        }

        // Each id's bytes follow the previous id's bytes in one payload; for ids of 2 and 4 bytes
        // the starts are 0 and 2.
        val signleObjectStartingIndices = buildList {
            var currentOffset = 0
            add(currentOffset)
            ids.forEach { id ->
                currentOffset += id.serializedByteCount
                add(currentOffset)
            }
        }

        return ids.zip(signleObjectStartingIndices).map { (id, startingIndex) ->
            try {
                val responseData = samResponse.payload.data
                val responseSegment = responseData.sliceArray(startingIndex until startingIndex + id.serializedByteCount)
                samReadResponseDeserializer.deserializeSingularObject(
                    deviceObjectId = id,
                    bytes = responseSegment
                )
            } catch (e: IndexOutOfBoundsException) {
                // Each id is sliced separately, so a short payload fails only the ids it does not
                // cover: with ids of 2 and 4 bytes and a 5-byte payload, the first parses and the
                // second fails with 6 needed against 5.
                Result.failure(
                    SamReaderShortHpResponsePayloadError(
                        startingIndex + id.serializedByteCount,
                        samResponse.payload.data.size
                    )
                )
            }
        }
    }

    private fun ArrayBundledHpRequest.convertToDeviceObject(samResponses: List<HpCommandResponse>): Result<DeviceObject> {
        // The first response that is not an array-elements read decides the reported type.
        val firstWrongResponseType = samResponses.firstOrNull {
            it.hpCommandType != HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS
        }
        if (firstWrongResponseType != null) {
            // Check type of HP responses
            return Result.failure(
                SamReaderResponseWrongCommandTypeError(
                    HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS,
                    firstWrongResponseType.hpCommandType
                )
            )
        }

        // The mask keeps the low 16 bits, so the count reads as 0..65535; 10 elements of a 4-byte
        // id expect exactly 40 bytes across all payloads.
        val numberOfParts = samReadRequest.numberOfElements.toInt() and UShort.MAX_VALUE.toInt()
        val elementSize = samReadRequest.id.serializedByteCount
        val totalExpectedSize = numberOfParts * elementSize
        val totalActualSize = samResponses.sumOf { it.payload.data.size }
        // Any other total, short or long, fails the whole array before parsing.
        if (totalActualSize != totalExpectedSize) {
            return Result.failure(SamReaderResponseWrongDataSizeReceivedError(totalExpectedSize, totalActualSize))
        }

        val deviceObjectId = samReadRequest.id
        val numberOfElements = samReadRequest.numberOfElements.toInt() and UShort.MAX_VALUE.toInt()
        val startingAt = samReadRequest.startingAt.toInt() and UShort.MAX_VALUE.toInt()
        // Payloads are joined in response order into one buffer, read as numberOfElements elements
        // beginning at element startingAt.
        val responseData = samResponses.fold(initial = ubyteArrayOf()) { concatenatedData, samResponse ->
            concatenatedData + samResponse.payload.data
        }

        return samReadResponseDeserializer.deserializeArrayObject(
            deviceObjectId = deviceObjectId,
            numberOfElements = numberOfElements,
            offset = startingAt,
            bytes = responseData
        )
    }

    /**
     * Carries the caller's error until the first incomplete bundle takes it.
     */
    class ErrorHolder(
        var error: Throwable? = null,
    )
}
