/*
 * Turns write requests into HP protocol commands, sends them through the protocol router, and
 * brings the SAM cache and the atomic-access state in line with the outcome. Each request is
 * checked and serialized. A singular request becomes one WRITE_OBJECTS command, and an array
 * request becomes chunks of WRITE_ARRAY_OBJECTS_ELEMENTS commands. Cache counters and the
 * atomic-access counter are raised before sending and rolled back when the send fails or the
 * response count is off. On success, persistent objects are cached and written objects are
 * announced. A collector on the connection state clears atomic-access state when a reconnect
 * reports a new boot cycle id.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.MultipleWriteSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamLogger
import com.galvemex.mobilecore.device.sam.SamWriteArrayExceededNumberOfObjectsToWriteError
import com.galvemex.mobilecore.device.sam.SamWriteDeviceObjectNotSupportedError
import com.galvemex.mobilecore.device.sam.SamWriteEmptyRequestError
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SamWriteSerializationError
import com.galvemex.mobilecore.device.sam.SamWriteUnexpectedNumberOfResponsesError
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.device.sam.WriteSamAccessError
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidator
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toUByteArray

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet

/**
 * Writes objects to the device
 */
class SamWriter @AssistedInject constructor(
    @Assisted                                     scope: CoroutineScope,
    @Assisted                 connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted                                     private val protocolRouter: ProtocolRouter,
    @Assisted private val                         supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted                 samAccess: InternalSamAccess,
    @Assisted                                     private val logger: SamLogger,
             private val                          payloadCreator: SamRequestPayloadCreator,
                                                  samRequestValidatorFactory: SamRequestValidatorFactory
) {
    /**
     * Resolved from samAccess on first use rather than at construction.
     */
    private val samNotifier by lazy { samAccess.samNotifier }
    private val samCache by lazy { samAccess.samCache }

    private val samRequestValidator = samRequestValidatorFactory.create(supportedObjects)

    /**
     * Boot cycle id seen at the last Connected event, or UNINITIALIZED_BOOT_CYCLE_ID before the
     * first one.
     */
    private var bootCycle = UNINITIALIZED_BOOT_CYCLE_ID

    /**
     * Atomic accesses started with START_P_WRITE and not yet ended with END, clamped at zero; only
     * its transitions to and from zero change _isAtomicAccessInProgress.
     */
    private val atomicAccessesCount = MutableStateFlow(0)

    private val _isAtomicAccessInProgress = MutableStateFlow(false)

    val isAtomicAccessInProgress: StateFlow<Boolean> = _isAtomicAccessInProgress

    init {
        // Runs for every Connected emission for as long as the given scope is active.
        connectionState
                .filterIsInstance<Connection.ConnectionState.Connected>()
                .onEach {
                    resetAtomicAccessOnReboot()
                }
                .launchIn(scope)
    }

    /**
     * Writes the requested objects to the device.
     */
    suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> {

        logger.logWriteReceivedRequests(samWriteRequests)

        // An empty list is logged and then rejected before any cache state is touched.
        if (samWriteRequests.isEmpty()) {
            return Result.failure(BadRequestSamAccessError(SamWriteEmptyRequestError()))
        }


        // Stops at the first request that fails validation or serialization, so in that case
        // nothing is sent.
        val requestsResult = convertSamRequestsToInternalRequests(samWriteRequests)

        val requests = requestsResult.getOrElse {
            logger.logErrorCreatingRequests(it)
            return Result.failure(it)
        }

        // Counted over the original requests, not over HP commands, so an array request split into
        // several commands still counts as one.
        val atomicAccessStartRequests = countAtomicAccessStartRequests(samWriteRequests)
        val atomicAccessEndRequests = countAtomicAccessEndRequests(samWriteRequests)
        val configTransactionRequests = countConfigTransactionsRequests(samWriteRequests)

        // Raised before sending; onWriteError subtracts the same amounts if the send fails or the
        // response count is wrong.
        increaseSamCachePersistentCounts(configTransactionRequests, atomicAccessStartRequests)
        updateAtomicAccessCount(atomicAccessStartRequests)

        // Commands keep request order, which matchRequestsToResponses relies on to split results
        // back per request.
        val commands = requests.flatMap { it.hpRequests }
        return protocolRouter.send(commands).fold({ responses ->
            logger.logWriteReceivedResponses(samWriteRequests, responses.size)

            // Applied whenever the send succeeds, before the count check. Example: a START call
            // moves the counter from 0 to 1 and sets the flag, and a later END call moves it from
            // 1 to 0 and clears it.
            updateAtomicAccessCount(-atomicAccessEndRequests)

            // Expected count is the number of HP commands; a 30-element array sent as 3 chunks
            // plus one singular write expects 4 responses.
            val expectedNumberOfResponses = getTotalNumberOfRequests(requests)
            if (responses.size != expectedNumberOfResponses) {
                onWriteError(configTransactionRequests, atomicAccessStartRequests)
                return Result.failure(
                        WriteSamAccessError(
                                SamWriteUnexpectedNumberOfResponsesError(expectedNumberOfResponses, responses.size)
                        )
                )
            } else {
                // Only PERSISTENT objects go into the cache, while notifyPersistentWrittenObjects
                // receives every written object.
                cachePersistentRequests(samWriteRequests)
                // What an action changes (a program's scenario context) reaches the cache with the
                // device's notification, which comes up apart from this answer, often after it:
                // until then the device is asked.
                if (samWriteRequests.any { it.deviceObject.id.volatility == Volatility.NOT_TRACKED }) {
                    samCache.invalidate(Volatility.VOLATILE)
                }
                samNotifier.notifyPersistentWrittenObjects(samWriteRequests.map { it.deviceObject })
                Result.success(Unit)
            }
        }, {
            // A failed send rolls back the counters first, then the error is mapped to per-request
            // results.
            onWriteError(configTransactionRequests, atomicAccessStartRequests)
            handleWriteError(it, requests)
        })
    }

    private fun countAtomicAccessStartRequests(samWriteRequests: List<SamWriteRequest>) =
            countAtomicAccessRequests(samWriteRequests, AaActionType.START_P_WRITE)

    private fun countAtomicAccessEndRequests(samWriteRequests: List<SamWriteRequest>) =
            countAtomicAccessRequests(samWriteRequests, AaActionType.END)

    /**
     * Only AtomicAccessActionDeviceObject contents with the given action count; any other object
     * type is ignored.
     */
    private fun countAtomicAccessRequests(requests: List<SamWriteRequest>, action: AaActionType) = requests
            .map { it.deviceObject }
            .filterIsInstance<AtomicAccessActionDeviceObject>()
            .count { it.content.aaAction == action }

    /**
     * Only OPEN actions count, compared by their value field.
     */
    private fun countConfigTransactionsRequests(samWriteRequests: List<SamWriteRequest>) = samWriteRequests.map { it.deviceObject }
            .filterIsInstance<ConfigTransactionActionDeviceObject>()
            .count { it.content.configTransactionAction.value == ConfigTransactionAction.OPEN.value }

    /**
     * Adds to persistentAccessId and transactionId in the cache state in one update.
     */
    private fun increaseSamCachePersistentCounts(transactionsCount: Int, atomicAccessStartCount: Int) {
        samCache.update {
            it.copy(persistentAccessId = it.persistentAccessId + atomicAccessStartCount,
                    transactionId = it.transactionId + transactionsCount)
        }
    }

    /**
     * Undoes increaseSamCachePersistentCounts and invalidates persistent cached objects; when both
     * counts are zero nothing changes. resetAtomicAccess clears the whole counter, including
     * accesses started by earlier calls.
     */
    private suspend fun onWriteError(transactionsCount: Int, atomicAccessStartCount: Int) {
        if (atomicAccessStartCount > 0) {
            resetAtomicAccess()
        }

        if (atomicAccessStartCount > 0 || transactionsCount > 0) {
            samCache.update {
                it.copy(persistentAccessId = it.persistentAccessId - atomicAccessStartCount,
                        transactionId = it.transactionId - transactionsCount)
            }
            samCache.invalidate(Volatility.PERSISTENT)
            logger.logInvalidatePersistentObjectsOnWriteError()
        }
    }

    private fun updateAtomicAccessCount(delta: Int) {
        val oldValue = atomicAccessesCount.value

        // Clamping means an END with no matching START leaves 0 instead of going negative.
        val newValue = atomicAccessesCount.updateAndGet {
            (it + delta).coerceAtLeast(0)
        }

        // Only crossings of zero flip the flag; going from 2 to 1 changes nothing and logs
        // nothing.
        if (oldValue == 0 && newValue > 0) {
            _isAtomicAccessInProgress.value = true
            logger.logAtomicAccessInProgressStart()
        } else if (oldValue != 0 && newValue == 0) {
            _isAtomicAccessInProgress.value = false
            logger.logAtomicAccessInProgressEnd()
        }
    }

    // Reset status after device boot
    private fun resetAtomicAccessOnReboot() {
        // Read from the cache state at the moment the Connected event is handled.
        val currentBootCycle = samCache.state.value.bootCycleId

        // The first Connected event only records the id, so it never triggers a reset.
        if (bootCycle == UNINITIALIZED_BOOT_CYCLE_ID) {
            bootCycle = currentBootCycle
        }

        // A different id after that means the device booted again, so any atomic access counted
        // before is dropped.
        if (bootCycle != currentBootCycle) {
            bootCycle = currentBootCycle
            logger.logAtomicAccessInProgressReset()
            resetAtomicAccess()
        }
    }

    /**
     * Clears the count and the flag directly, without the end log that updateAtomicAccessCount
     * writes.
     */
    private fun resetAtomicAccess() {
        atomicAccessesCount.value = 0
        _isAtomicAccessInProgress.value = false
    }

    private suspend fun cachePersistentRequests(samWriteRequests: List<SamWriteRequest>) {
        val objects = samWriteRequests
                .filter { it.deviceObject.id.volatility == Volatility.PERSISTENT }
                .map { it.deviceObject }

        // Called only after the response count matched the number of commands sent.
        samCache.putAllAndInvalidateNotifiable(objects)
    }

    private fun handleWriteError(throwable: Throwable, requests: List<InternalWriteRequest>): Result<Unit> {
        // HpMultipleRequestsError carries one result per command. If the number of results matches
        // the commands sent, they are grouped back per SamWriteRequest; otherwise a count-mismatch
        // error is returned.
        return if (throwable is HpMultipleRequestsError) {
            val numberOfRequests = getTotalNumberOfRequests(requests)
            val numberOfResponses = throwable.results.size
            if (numberOfResponses != numberOfRequests) {
                Result.failure(
                        WriteSamAccessError(
                                SamWriteUnexpectedNumberOfResponsesError(numberOfRequests, numberOfResponses)
                        )
                )
            } else {
                val matchedResponses = matchRequestsToResponses(requests, throwable.results)
                // With one request its own error is returned directly; with more,
                // MultipleWriteSamAccessError holds one Result per request in request order.
                if (matchedResponses.size == 1) {
                    Result.failure(WriteSamAccessError(matchedResponses.first().exceptionOrNull()!!))
                } else {
                    Result.failure(MultipleWriteSamAccessError(matchedResponses))
                }
            }
        } else {
            // Any other throwable is wrapped unchanged in WriteSamAccessError.
            Result.failure(WriteSamAccessError(throwable))
        }
    }

    private fun matchRequestsToResponses(
            requests: List<InternalWriteRequest>,
            responses: List<Result<HpCommandResponse>>
    ): List<Result<Unit>> {
        // Results are consumed from the front. Example: requests with 1 and 3 commands and 4
        // results means the first request gets result 0 and the second gets results 1 to 3.
        val responseQueue = responses
                .toMutableList()

        return requests.map { request ->
            val numberOfRequests = request.hpRequests.size
            val responsesPerRequest = responseQueue.take(numberOfRequests)
            // Fewer results remain than this request's commands, so the queue has run short.
            if (numberOfRequests != responsesPerRequest.size) {
                Result.failure(
                        WriteSamAccessError(SamWriteUnexpectedNumberOfResponsesError(
                                numberOfRequests,
                                responsesPerRequest.size)
                        )
                )
            } else {
                responseQueue.removeAll(responsesPerRequest)
                // The first failing result in the group becomes the request's error; all successes
                // give success.
                val failure = responsesPerRequest.firstOrNull { it.isFailure }
                if (failure == null) {
                    Result.success(Unit)
                } else {
                    Result.failure(WriteSamAccessError(failure.exceptionOrNull()!!))
                }
            }
        }
    }

    private fun convertSamRequestsToInternalRequests(samWriteRequests: List<SamWriteRequest>): Result<List<InternalWriteRequest>> {
        return Result.success(samWriteRequests.map {

            // The return inside the map lambda leaves the whole function, ending conversion at the
            // first error.
            inputSanityCheck(it).exceptionOrNull()?.let { error ->
                return Result.failure(error)
            }

            // Serialization exceptions are reported as a bad request rather than thrown.
            try {
                when (it) {
                    is SingularSamWriteRequest -> createSingularRequest(it)
                    is ArraySamWriteRequest -> createArrayRequest(it)
                }
            } catch (e: Exception) {
                return Result.failure(BadRequestSamAccessError(SamWriteSerializationError(e)))
            }
        })
    }

    private fun inputSanityCheck(samWriteRequest: SamWriteRequest): Result<Unit> {
        return when (samWriteRequest) {
            is SingularSamWriteRequest -> inputSanityCheckSingular(samWriteRequest)
            is ArraySamWriteRequest -> inputSanityCheckArray(samWriteRequest)
        }
    }

    /**
     * Singular requests only need their object id to be supported.
     */
    private fun inputSanityCheckSingular(samWriteRequest: SingularSamWriteRequest): Result<Unit> {
        val deviceObjectId = samWriteRequest.deviceObject.id

        if (!samRequestValidator.isObjectSupported(deviceObjectId)) {
            return Result.failure(BadRequestSamAccessError(SamWriteDeviceObjectNotSupportedError(deviceObjectId)))
        }

        return Result.success(Unit)
    }

    /**
     * Array requests must have a supported id and a selector offset and count that the validator
     * accepts for that object.
     */
    private fun inputSanityCheckArray(samWriteRequest: ArraySamWriteRequest): Result<Unit> {
        val deviceObjectId = samWriteRequest.deviceObject.id

        if (!samRequestValidator.isObjectSupported(deviceObjectId)) {
            return Result.failure(BadRequestSamAccessError(SamWriteDeviceObjectNotSupportedError(deviceObjectId)))
        }

        val offset = samWriteRequest.deviceObject.selector.offset
        val count = samWriteRequest.deviceObject.selector.count

        if (!samRequestValidator.isArraySizeValid(deviceObjectId, offset, count)) {
            // The item count is looked up only to put the object's limit into the error.
            val objectInformation = supportedObjects.value[deviceObjectId]!!
            val itemCount = objectInformation.itemCountDescriptor.itemCount!!.toInt() // this is the number of objects
            return Result
                    .failure(BadRequestSamAccessError(
                            SamWriteArrayExceededNumberOfObjectsToWriteError(
                                    deviceObjectId,
                                    offset,
                                    count,
                                    itemCount
                            )
                    ))
        }

        return Result.success(Unit)
    }

    /**
     * One singular request always maps to exactly one HP command.
     */
    private fun createSingularRequest(samRequest: SingularSamWriteRequest): InternalWriteRequest {

        val request = HpRequest(
                HpCommandType.WRITE_OBJECTS,
                payloadCreator.createSingularRequestPayload(samRequest.deviceObject),
                MAX_WRITE_CONFIRMATION_SIZE
        )

        return InternalWriteRequest(samRequest, listOf(request))
    }

    /**
     * Splits the serialized object into chunks of at most getMaxObjectsPerRequest elements.
     * Slicing starts at byte 0 of the serialized object, so elements are taken as packed back to
     * back.
     */
    private fun createArrayRequest(samRequest: ArraySamWriteRequest): InternalWriteRequest {

        val requests = mutableListOf<HpRequest>()

        val deviceObjectId = samRequest.deviceObject.id
        val elementsSize = deviceObjectId.serializedByteCount
        val maxObjectsPerRequest = getMaxObjectsPerRequest(elementsSize)

        val payload = samRequest.deviceObject.serialize().toUByteArray()

        var byteOffset = 0

        var objectsToBeWritten = samRequest.deviceObject.content.size
        val startingAt = samRequest.startingAt.toInt()

        var index = 0

        while (objectsToBeWritten > 0) {
            // Example: 4-byte elements with 14 per command and 30 elements give chunks of 14, 14
            // and 2. They start at startingAt, startingAt+14 and startingAt+28, with byte ranges
            // 0–56, 56–112 and 112–120.
            val numberOfObjectsInCommand = min(objectsToBeWritten, maxObjectsPerRequest)

            val payloadSlice = payload
                    .sliceArray(byteOffset until (numberOfObjectsInCommand * elementsSize + byteOffset))

            val request = HpRequest(
                    HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS,
                    payloadCreator.createArrayRequestPayload(
                            deviceObjectId,
                            startingAt + index,
                            numberOfObjectsInCommand,
                            payloadSlice
                    ),
                    MAX_WRITE_CONFIRMATION_SIZE
            )
            requests.add(request)

            // All three cursors advance by the same element count, so the element index and the
            // byte offset stay aligned.
            objectsToBeWritten -= numberOfObjectsInCommand
            byteOffset += numberOfObjectsInCommand * elementsSize
            index += numberOfObjectsInCommand
        }

        return InternalWriteRequest(samRequest, requests)
    }

    /**
     * Sums the HP commands across requests, which is the number of responses a complete send
     * returns.
     */
    private fun getTotalNumberOfRequests(requests: List<InternalWriteRequest>) =
            requests.fold(0) { acc, request -> acc + request.hpRequests.size }

    /**
     * Subtracts an 8-byte overhead from the router's single-command PDU size and divides by the
     * element length. Example: 64 − 8 = 56 bytes with 4-byte elements gives 14 per command. A
     * length of zero or less falls back to 255.
     */
    private fun getMaxObjectsPerRequest(objectLength: Int): Int {
        return if (objectLength > 0) {

            val payloadOverhead = 8
            val availableBytes = protocolRouter.hpMaxPdus.singleCommand - payloadOverhead
            availableBytes / objectLength
        } else {
            255
        }
    }

    /**
     * Keeps each original request together with its commands, in order, so responses can be
     * matched back to it.
     */
    private data class InternalWriteRequest(val originalRequest: SamWriteRequest, val hpRequests: List<HpRequest>)

    private companion object {
        const val MAX_WRITE_CONFIRMATION_SIZE = 0
        const val MAX_OBJECTS_PER_REQUEST = UByte.MAX_VALUE
        const val ARRAY_HEADER_SIZE = 5

        /**
         * Marks that no boot cycle id has been recorded yet.
         */
        const val UNINITIALIZED_BOOT_CYCLE_ID: Long = -1
    }

}
