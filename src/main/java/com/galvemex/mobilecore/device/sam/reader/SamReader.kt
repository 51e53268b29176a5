package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.MultipleReadSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamHpRequestCreator
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory
import com.galvemex.mobilecore.device.sam.SamLogger
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidator
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class SamReader @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted samAccess: InternalSamAccess,
    @Assisted private val logger: SamLogger,
    private val samHpResponseComposer: SamHpResponseComposer,
    samReadRequestValidatorFactory: SamReadRequestValidatorFactory,
    samHpRequestCreatorFactory: SamHpRequestCreatorFactory
) {
    /**
     * The cache is taken from samAccess on first use, not during construction.
     */
    private val samCache: SamCache by lazy { samAccess.samCache }
    private val samReadRequestValidator: SamReadRequestValidator = samReadRequestValidatorFactory.create(supportedObjects)
    private val samHpRequestCreator: SamHpRequestCreator = samHpRequestCreatorFactory.create(protocolRouter.hpMaxPdus)

    suspend fun readObjects(samReadRequests: List<SamReadRequest>): Result<List<DeviceObject>> {
        logger.logReadReceivedRequests(samReadRequests)

        // A validation failure returns before the cache or the device is touched.
        samReadRequestValidator.validate(samReadRequests).onFailure {
            return Result.failure(BadRequestSamAccessError(it))
        }

        // Each request keeps its original position so results can be put back in order after the
        // cache/device split.
        val requests = samReadRequests.mapIndexed(::IndexedSamReadRequest)
        val (requestsWithCachedResult, requestsToReadFromDevice)
                = requests.partition { samCache.containsValid(it.samRequest) }

        val objectsFromCache = getObjectsFromCache(requestsWithCachedResult)
        val objectsFromDevice = getObjectsFromDevice(requestsToReadFromDevice)

        // Only successful device reads are cached; failures are never stored, and cached hits are
        // not written again.
        samCache.putAll(objectsFromDevice.mapNotNull { it.deviceObjectResult.getOrNull() })

        val allResultObjectsInInitialOrder = (objectsFromCache + objectsFromDevice).sortedBy { it.index }
        val allResultsInInitialOrder = allResultObjectsInInitialOrder.map { it.deviceObjectResult }

        // One failed object fails the whole call, but the error still carries every result,
        // successes included, in request order.
        return if (allResultsInInitialOrder.any { it.isFailure })
            Result.failure(MultipleReadSamAccessError(allResultsInInitialOrder))
        else
            Result.success(allResultsInInitialOrder.map { it.getOrThrow() })
    }

    /**
     * error() throws IllegalStateException if the cache returns null for a request that
     * containsValid accepted.
     */
    private suspend fun getObjectsFromCache(requests: List<IndexedSamReadRequest>) = requests.map { request ->
        IndexedDeviceObject(request.index, Result.success(
            samCache.getValidOrInvalid(request.samRequest)
                ?: error("SamCache getValidOrInvalid() failed although it containsValid objects")
        ))
    }

    private suspend fun getObjectsFromDevice(requests: List<IndexedSamReadRequest>): List<IndexedDeviceObject> {
        // Nothing is sent when every request was served from the cache.
        if (requests.isEmpty()) return emptyList()

        val bundledHpRequests = samHpRequestCreator.create(requests.map { it.samRequest })
        val hpRequests = bundledHpRequests.toHpRequests()

        // Stays null only when the send fully succeeded.
        var commandExecutionError: Throwable? = null
        // On a partially failed send, keep the successful responses and report the cause
        val hpResponses: List<HpCommandResponse> = protocolRouter.send(hpRequests).getOrElse { error ->
            if (error is HpMultipleRequestsError) {
                commandExecutionError = error.cause
                error.results.mapNotNull { it.getOrNull() }
            } else {
                commandExecutionError = error
                emptyList()
            }
        }
        logger.logReadReceivedResponses(requests.map { it.samRequest }, hpResponses.size)
        val deviceObjects = samHpResponseComposer.compose(
            requests = bundledHpRequests,
            responses = hpResponses,
            commandExecutionError = commandExecutionError
        )

        return reorderReadObjectsAccordingToRequests(
            initialRequests = requests,
            deviceObjects = deviceObjects
        )
    }

    private fun reorderReadObjectsAccordingToRequests(
        initialRequests: List<IndexedSamReadRequest>,
        deviceObjects: List<Result<DeviceObject>>
        ): List<IndexedDeviceObject> {
        // Composed results hold all singular results first, then all array results, each group in
        // request order. Requests [S, A, S] give results [S0, S2, A1], so i walks 0,1 and j starts
        // at 2.
        var i = 0
        var j = initialRequests.count { it.samRequest is SingularSamReadRequest }
        return initialRequests.map { request ->
            when(request.samRequest) {
                is SingularSamReadRequest -> IndexedDeviceObject(request.index, deviceObjects[i++])
                is ArraySamReadRequest -> IndexedDeviceObject(request.index, deviceObjects[j++])
            }
        }
    }
}
