package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.notifications.AutoCollectingInternalNotificationsFlow
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.device.sam.reader.BundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer
import com.galvemex.mobilecore.device.sam.reader.toHpRequests
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toUByteArray

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SamInitializationOperation @AssistedInject constructor(
    @Assisted private val hpMaxPdus: HpMaxPdus,
    @Assisted private val requirements: ConnectionRequirements,
    @Assisted private val samNotifier: SamNotifier,
    @Assisted private val samCacheStateHandler: SamCacheStateHandler,
    @Assisted private val connectionLogger: ConnectionLogger,
    private val samRequestPayloadCreator: SamRequestPayloadCreator,
    private val samHpResponseComposer: SamHpResponseComposer,
    samHpRequestCreatorFactory: SamHpRequestCreatorFactory,
) : ConnectionOperation {

    private val samHpRequestCreator = samHpRequestCreatorFactory.create(hpMaxPdus)

    private val bundledRequests = mutableListOf<BundledHpRequest>()
    /**
     * Built lazily and only once. Building it also fills bundledRequests, which onOperationSuccess
     * needs to match the responses. The table write comes before the reads.
     */
    override val hpRequests: List<HpRequest> by lazy {
        buildList {
            if (shouldWriteNotificationsTable()) {
                add(createWriteNotificationsTableRequest())
            }

            if (shouldInitializeSamCache()) {
                requirements.samCacheStateObjectIds.map { SingularSamReadRequest(it) }
                    .let { samHpRequestCreator.create(it) }
                    .also { bundledRequests.addAll(it) }
                    .also { addAll(it.toHpRequests()) }
            }
        }
    }

    /**
     * The operation is skipped while fragmentation is in use or when there are no connection
     * parameters.
     */
    override val shouldBeExecuted: Boolean = !requirements.isFragmentationInUse &&
        requirements.options.connectionParameters != null

    private var autoCollectingFlow: AutoCollectingInternalNotificationsFlow? = null

    override suspend fun prepare() {
        if (shouldInitializeSamCache()) {
            // The registration table is not written here because hpRequests writes it, together
            // with the cache ids.
            autoCollectingFlow = samNotifier.registerForNotificationsWithoutWritingRegistrationTable(
                requirements.samCacheAccessObjectsIds.toSet(),
            )
        }
    }

    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> {
        // The first READ_OBJECTS response starts the SAM cache reads, and everything after it
        // belongs to them. Any table-write response comes before it. With no read response, no
        // cache was requested, so nothing is started.
        val readResponses =
            responses.indexOfFirst { it.hpCommandType == HpCommandType.READ_OBJECTS }
                .takeUnless { it == -1 }
                ?.let { responses.subList(fromIndex = it, toIndex = responses.size) }
                ?: return Result.success(Unit)

        // A failed SAM cache start is only logged; the connection goes on without the cache.
        startSamCacheWithReadState(readResponses).onFailure {
            connectionLogger.logConnectionWithoutSamCache(it)
        }
        return Result.success(Unit)
    }

    override suspend fun cleanUp() {
        autoCollectingFlow?.cleanUp()
    }

    private suspend fun startSamCacheWithReadState(hpResponses: List<HpCommandResponse>): Result<Unit> {
        return samHpResponseComposer.compose(bundledRequests, hpResponses, null)
            .map { it.getOrElse { return Result.failure(it) } }
            .let { samCacheStateHandler.start(it, autoCollectingFlow!!) }
    }

    override suspend fun onOperationFailure(throwable: Throwable): ConnectionInitilizationError.CommunicationFailureError {
        return if (throwable is HpNackError) {
            // A NACK on the table write counts as a notification failure, and a NACK on a read
            // counts as a cache failure. Any other error is reported as a notification failure.
            if (throwable.hpCommandResponse.hpCommandType == HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS) {
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.ReestablishNotificationsFailure(throwable),
                )
            } else {
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.SamCacheInitialStateFailure(throwable),
                )
            }
        } else {
            ConnectionInitilizationError.CommunicationFailureError(
                CommunicationFailureReason.ReestablishNotificationsFailure(throwable),
            )
        }
    }

    private fun shouldInitializeSamCache(): Boolean {
        return requirements.areAccessIdStateSupported
    }

    private fun shouldWriteNotificationsTable(): Boolean {
        // The table is still written with no active notifications when the cache needs its access
        // ids registered.
        return requirements.activeNotifications.isNotEmpty() ||
            requirements.areAccessIdStateSupported
    }

    private fun createWriteNotificationsTableRequest(): HpRequest {
        return buildList {
            addAll(requirements.activeNotifications)
            if (shouldInitializeSamCache()) {
                addAll(requirements.samCacheAccessObjectsIds)
            }
        }.toSet().sorted().map { ObjectId(it.value) }
            .toTypedArray()
            .let { SetNotificationRegistrationTableActionDeviceObject(it) }
            .let {
                HpRequest(
                    command = HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS,
                    payload = samRequestPayloadCreator.createArrayRequestPayload(
                        deviceObjectId = it.id,
                        offset = it.selector.offset,
                        count = it.selector.count,
                        serializedValues = it.serialize().toUByteArray(),
                    ),
                )
            }
    }
}
