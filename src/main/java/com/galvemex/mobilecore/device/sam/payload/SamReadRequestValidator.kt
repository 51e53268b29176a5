/*
 * Checks a batch of SAM read requests against the objects currently listed in a StateFlow map
 * before they are sent, and turns the first failed check into a failed Result. validate first
 * rejects an empty list, then runs on each request in turn a type check, a support check, an
 * element-count check and an array bounds check. The support and bounds lookups go through a
 * SamRequestValidator that the injected factory builds from the same flow, so both read the map's
 * latest value at call time.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamReadArrayExceededNumberOfObjectsToReadError
import com.galvemex.mobilecore.device.sam.SamReadArrayInvalidNumberOfObjectsToReaderParameterError
import com.galvemex.mobilecore.device.sam.SamReadDeviceObjectNotSupportedError
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamReaderArrayInvalidObjectIdError
import com.galvemex.mobilecore.device.sam.SamReaderEmptyRequestError
import com.galvemex.mobilecore.device.sam.SamReaderSingularInvalidObjectIdError
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class SamReadRequestValidator @AssistedInject constructor(
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    samRequestValidatorFactory: SamRequestValidatorFactory,
) {
    private val requestValidator = samRequestValidatorFactory.create(supportedObjects)

    /**
     * Stops at the first request that fails, and any Exception thrown by the checks, including the
     * specific read errors, is returned as Result.failure instead of being thrown.
     */
    fun validate(requests: List<SamReadRequest>): Result<Unit> {
        return try {
            emptyListOfRequestsCheck(requests)

            requests.forEach { request ->
                objectTypeCheck(request)
                // Must run before sizeCheck, whose error path looks up this id in the map with !!.
                objectSupportedCheck(request)

                numberOfObjectsCheck(request)
                sizeCheck(request)
            }

            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    private fun emptyListOfRequestsCheck(requests: List<SamReadRequest>) {
        if (requests.isEmpty()) throw SamReaderEmptyRequestError()
    }

    private fun objectTypeCheck(request: SamReadRequest) {
        // A request that is neither singular nor array passes this check unchanged.
        when (request) {
            is SingularSamReadRequest -> {
                if (!request.id.isSingular) throw SamReaderSingularInvalidObjectIdError(request.id)
            }
            is ArraySamReadRequest -> {
                if (!request.id.isArray) throw SamReaderArrayInvalidObjectIdError(request.id)
            }
        }
    }

    private fun objectSupportedCheck(request: SamReadRequest) {
        if (!requestValidator.isObjectSupported(request.id)) throw SamReadDeviceObjectNotSupportedError(request.id)
    }

    private fun numberOfObjectsCheck(request: SamReadRequest) {
        if (request is ArraySamReadRequest) {
            // The count is compared after conversion to UShort, so only a converted value of zero
            // fails here.
            if (request.numberOfElements.toUShort() < 1u) {
                throw SamReadArrayInvalidNumberOfObjectsToReaderParameterError(
                    request,
                    request.numberOfElements
                )
            }
        }
    }

    private fun sizeCheck(request: SamReadRequest) {
        if (request is ArraySamReadRequest) {
            val isSizeValid = requestValidator.isArraySizeValid(
                deviceObjectId = request.id,
                requestedOffset = request.startingAt.toUShort().toInt(),
                requestedSize = request.numberOfElements.toUShort().toInt(),
            )
            if (!isSizeValid) {
                // For example, starting at 10 with 5 elements on a fixed array of 12 items needs
                // 15 > 12, so this error reports 12 as the maximum size.
                throw SamReadArrayExceededNumberOfObjectsToReadError(
                    id = request.id,
                    readOffset = request.startingAt,
                    readCount = request.numberOfElements,
                    arrayMaxSize = supportedObjects.value[request.id]!!.count,
                )
            }
        }
    }
}
