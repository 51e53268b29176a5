package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.PersistentAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.communicationtypes.generated.VolatileAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.getSerializedByteCount
import com.galvemex.communicationtypes.generated.getVolatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.MultipleReadSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamLogger
import com.galvemex.mobilecore.device.sam.SamNotifierError
import com.galvemex.mobilecore.device.sam.SamNotifierInvalidPayloadReceivedError
import com.galvemex.mobilecore.device.sam.SamNotifierInvalidSizeError
import com.galvemex.mobilecore.device.sam.SamNotifierObjectIsAnArrayError
import com.galvemex.mobilecore.device.sam.SamNotifierObjectIsNotSupportedError
import com.galvemex.mobilecore.device.sam.SamNotifierObjectNotSupportedVolatilityError
import com.galvemex.mobilecore.device.sam.SamNotifierPersistentAccessIdNotNotifiableError
import com.galvemex.mobilecore.device.sam.SamNotifierSubscriptionCommunicationError
import com.galvemex.mobilecore.device.sam.SamNotifierUnknownDeviceObjectIdReceivedError
import com.galvemex.mobilecore.device.sam.SamNotifierValidationError
import com.galvemex.mobilecore.device.sam.SamNotifierVolatileAccessIdNotNotifiableError
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SubscribeSamAccessError
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.getPersistentAccessIdIsNotifiable
import com.galvemex.mobilecore.utils.getVolatileAccessIdIsNotifiable
import com.galvemex.mobilecore.utils.isSupported
import com.galvemex.mobilecore.utils.toArrayOfBytes
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Class responsible for notifying subscribers when data changes on the hearing device.
 *
 * In order to receive notifications, clients call [subscribeToObjects] or [subscribeToObjectsImmediately]
 * with the object IDs they are interested in. Subscribing to objects writes the hearing device notification table
 * so that data changes can be detected and notifications can be sent out to users.
 *
 * Once the [Flow] returned by [subscribeToObjects] completes, the subscription is cancelled and the
 * notification table is updated.
 *
 * Notifications values are received from [ProtocolRouter.getNotificationsFlow] listener.
 *
 * To support changes on the hearing device, a notification can be sent when a write operation is
 * completed successfully by calling [notifyPersistentWrittenObjects]
 *
 * Also, [waitUntilUnsubscribed] can be used to delay some actions until no subscriber is subscribed to an object ID.
 */
class SamNotifier @AssistedInject internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted samAccess: InternalSamAccess,
    @Assisted internal val samLogger: SamLogger,
) {
    /**
     * The samAccess members are read on first use, not in the constructor.
     */
    private val samCache by lazy { samAccess.samCache }

    private val samReader by lazy { samAccess.samReader }

    private val samWriter by lazy { samAccess.samWriter }

    private val notificationsMutex = Mutex()

    private val _subscriptions = MutableStateFlow<List<Subscription>>(emptyList())

    private val _notifiableSubscribedObjectIds = MutableStateFlow<Set<DeviceObjectId>>(emptySet())

    /**
     * Remembers the IDs that were already written in the HI notification table.
     */
    val notifiableSubscribedObjectIds: StateFlow<Set<DeviceObjectId>> = _notifiableSubscribedObjectIds

    private val _areNotificationsActiveInHi = MutableStateFlow(false)

    /**
     * Gets [StateFlow] that indicates if notifications are enabled on HI device.
     */
    val areNotificationsActiveInHi: StateFlow<Boolean> = _areNotificationsActiveInHi

    /**
     * Unlimited capacity channel to prevent any blocks when trying to send an element to it.
     * This is used within the [notifyPersistentWrittenObjects] function.
     */
    private val notifyWrittenObjectsChannel = Channel<List<DeviceObject>>(capacity = Channel.UNLIMITED)

    init {
        listenToNewNotificationsWhenConnected()

        // Queued batches are handled one at a time, each under the mutex.
        notifyWrittenObjectsChannel.consumeAsFlow().onEach { objects ->
            notificationsMutex.withLock {
                val updatedSubscribedObjects = filterSubscribedPersistentObjects(objects)
                notifySubscribers(updatedSubscribedObjects)
            }
        }.launchIn(scope)
    }

    suspend fun waitUntilUnsubscribed(id: DeviceObjectId) {
        // Returns at once if no subscription holds id. IDs are compared as given, not mapped to
        // notifiable IDs.
        _subscriptions.filter { subscriptions -> id !in subscriptions.allSubscribedObjects() }.first()
    }

    /**
     * Listens for new notifications when connection goes up.
     */
    private fun listenToNewNotificationsWhenConnected() {
        var listenJob: Job? = null

        // When the connection is not fully booted, the listen job is cancelled and notifications
        // are marked inactive. Otherwise a new listen job is started.
        connectionState.onEach {
            if (!connectionState.fullyBootedSanityCheck().isSuccess) {
                listenJob?.cancel()
                _areNotificationsActiveInHi.value = false
            } else {
                listenJob = listenForNotifications()
            }
        }.launchIn(scope)
    }

    /**
     * Notifies subscribed users about configuration changes related to [objects] that were written successfully to the hearing instrument.
     *
     * It should be called after a write to HI was completed successfully. Only persistent [objects] that are subscribed
     * are notified to users.
     */
    internal suspend fun notifyPersistentWrittenObjects(objects: List<DeviceObject>) {
        // Never waits for the mutex: when it is held, the batch goes to the unlimited channel and
        // the consumer started in init handles it later under the lock, so send never suspends and
        // the caller returns at once.
        if (!notificationsMutex.tryLock()) {
            notifyWrittenObjectsChannel.send(objects)
            return
        }

        try {
            val updatedSubscribedObjects = filterSubscribedPersistentObjects(objects)
            notifySubscribers(updatedSubscribedObjects)
        } finally {
            notificationsMutex.unlock()
        }
    }

    /**
     * No validation and no table write. The IDs are recorded as registered, so later subscriptions
     * will not write them again. Every ID must be in supportedObjects because of toNotifiableId.
     */
    internal suspend fun registerForNotificationsWithoutWritingRegistrationTable(
        notificationIds: Set<DeviceObjectId>,
    ): AutoCollectingInternalNotificationsFlow {
        notificationsMutex.withLock {
            val flow =
                MutableSharedFlow<Result<List<DeviceObject>>>()

            val flowUuid = Uuid.random()
            val autoCollectingFlow = AutoCollectingInternalNotificationsFlow.create(
                originalFlow = flow,
                uuid = flowUuid,
                scope = scope,
                samLogger = samLogger,
                timeout = 0.seconds,
                onCompletion = { cancelSubscription(flowUuid) },
            )

            createNewSubscription(flowUuid, notificationIds, flow)
            _notifiableSubscribedObjectIds.value = notificationIds.combineWithLocalNotifiableObjects()
            return autoCollectingFlow
        }
    }

    private fun filterSubscribedPersistentObjects(
        objects: List<DeviceObject>,
    ): Map<DeviceObjectId, DeviceObject> {
        // Only persistent objects pass, whether or not they are notifiable.
        val persistentObjects = objects.filter { it.id.getVolatility() == Volatility.PERSISTENT }
        val allSubscribedObjects = _subscriptions.value.allSubscribedObjects()
        return persistentObjects.filter { it.id in allSubscribedObjects }.associateBy { it.id }
    }

    /**
     * Gets notifications from [ProtocolRouter] and notifies users with the changes. They are queued
     * here, so that handling one (waiting for the mutex, a read, a subscriber) never holds up the
     * router's HP responses behind the next notification.
     */
    private suspend fun listenForNotifications(): Job? =
        protocolRouter.getNotificationsFlow().getOrElse { error ->
            samLogger.logErrorListeningForNotifications(error)
            // This returns from listenForNotifications itself, so there is no job to cancel later.
            return null
        }.buffer(Channel.UNLIMITED).onEach { sdu ->
            sdu.mapCatching { parseNotification(it).getOrThrow() }
                .onSuccess { onNewNotification(it) }
                .onFailure { samLogger.logErrorListeningForNotifications(it) }
        }.launchIn(scope)

    /**
     * The SDU is a run of records, each a 2-byte ID (lower byte first) followed by that ID's
     * serialized payload. Any bad record fails the whole SDU and drops the objects already parsed.
     * An empty SDU gives an empty list.
     */
    internal fun parseNotification(sdu: UByteArray): Result<List<DeviceObject>> =
        buildList {
            var modifiedSdu = sdu

            while (modifiedSdu.isNotEmpty()) {
                modifiedSdu.notificationSanityCheck().onFailure { return Result.failure(it) }

                val deviceObjectId =
                    DeviceObjectId.createFromBytes(
                        modifiedSdu[NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX],
                        modifiedSdu[NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX],
                    )
                        .getOrElse { return Result.failure(it) }

                try {
                    // For an ID whose serialized size is 3, the payload is bytes 2..4 and the next
                    // record starts at index 5. If fewer bytes remain, sliceArray throws and the
                    // catch below reports the whole original SDU.
                    val deviceObjectIndexOffset = NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX + deviceObjectId.getSerializedByteCount()
                    val deviceObjectArray = modifiedSdu.sliceArray(NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX until deviceObjectIndexOffset)
                        .toArrayOfBytes()

                    add(deviceObjectId.deserialize(deviceObjectArray))

                    // Remove deviceObject byte chunk
                    modifiedSdu = modifiedSdu.sliceArray(deviceObjectIndexOffset until modifiedSdu.size)
                } catch (e: Exception) {
                    return Result.failure(SamNotifierInvalidPayloadReceivedError(deviceObjectId, sdu))
                }
            }
        }.let(Result.Companion::success)

    /**
     * Two bytes is the ID alone, so a record with an empty payload passes this check.
     */
    private fun UByteArray.notificationSanityCheck(): Result<Unit> = when {
        size < MINIMUM_NOTIFICATION_PAYLOAD_SIZE -> Result.failure(
            SamNotifierInvalidSizeError(MINIMUM_NOTIFICATION_PAYLOAD_SIZE, size),
        )

        else -> Result.success(Unit)
    }

    /**
     * Processes incoming notifications received from Hi.
     */
    internal suspend fun onNewNotification(objects: List<DeviceObject>) {
        notificationsMutex.withLock {
            val updatedSubscribedObjects = mutableMapOf<DeviceObjectId, DeviceObject>()

            // Cache invalidation runs before the not-notifiable objects are read again below. The
            // read and notifiable IDs do not overlap, so the order of the two updates does not
            // matter.
            invalidateCacheOnAccessIdChange(objects)
            updateNotNotifiableObjects(objects, updatedSubscribedObjects)
            updateNotifiableObjects(objects, updatedSubscribedObjects)

            notifySubscribers(updatedSubscribedObjects)
        }
    }

    private suspend fun invalidateCacheOnAccessIdChange(objects: List<DeviceObject>) {
        objects.filterIsInstance<VolatileAccessIdStateDeviceObject>().firstOrNull()?.let {
            // Only a strictly larger access ID invalidates; an equal or smaller one leaves the
            // cache as is. Only the first access-ID object of each kind in the batch is checked.
            if (it.content.volatileAccessId > samCache.state.value.volatileAccessId) {
                samCache.invalidateNotNotifiables(Volatility.VOLATILE)
                samLogger.logInvalidateNotNotifiables(Volatility.VOLATILE, it.id)
            }
        }

        objects.filterIsInstance<PersistentAccessIdStateDeviceObject>().firstOrNull()?.let {
            if (it.content.persistentAccessId > samCache.state.value.persistentAccessId) {
                samCache.invalidateNotNotifiables(Volatility.PERSISTENT)
                samLogger.logInvalidateNotNotifiables(Volatility.PERSISTENT, it.id)
            }
        }
    }

    private suspend fun updateNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>,
    ) {
        // Notifiable objects are kept in cache.
        val notifiableObjects = objects.filter { it.id.isNotifiable() }
        samCache.putAllNotifiable(notifiableObjects.filterIsInstance<SingularDeviceObject>())

        // Keep track of all the objects that were updated.
        for (it in notifiableObjects) {
            updatedSubscribedObjects[it.id] = it
        }
    }

    // The data used to check if object is notifiable comes from supportedObjects.
    private fun DeviceObjectId.isNotifiable() = supportedObjects.value[this]?.isNotifiable == true

    private suspend fun updateNotNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>,
    ): Result<Any> {
        // Not-notifiable objects are only signalled by an access-ID-state object of their
        // volatility. When one arrives, every subscribed not-notifiable object of that volatility
        // is read again from the HI.
        val validVolatilities = objects.mapToValidVolatility()
        if (validVolatilities.isEmpty()) return Result.success(Unit) // No need to read from HI if no valid volatilities in the received objects.

        val elementsToBeRead = validVolatilities.filterObjectIdsToBeRead()
        if (elementsToBeRead.isEmpty()) return Result.success(Unit)

        val readResult = samReader.readObjects(elementsToBeRead.map { SingularSamReadRequest(it) })

        val readResultOnSuccess = readResult.onSuccess { updatedSubscribedObjects.updateWith(it) }
        // Successful entries of a partial read are still notified, and the read failure is only
        // logged. The caller ignores the returned result.
        readResult.onFailure { error ->
            // Save any successful value no matter if where is a general error or just one failed.
            (error as? MultipleReadSamAccessError)?.results?.filter { it.isSuccess }?.map { it.getOrThrow() }?.let { objects ->
                updatedSubscribedObjects.updateWith(objects)
            }
            samLogger.logErrorReadingNotNotifiableValues(objects, supportedObjects.value, error)
        }

        return readResultOnSuccess
    }

    /**
     * Notifies subscribed users with [newObjects].
     *
     * A list of all updated values is prepared and the flows of those users
     * that are subscribed to these objects are updated so that users can be notified.
     */
    private suspend fun notifySubscribers(newObjects: Map<DeviceObjectId, DeviceObject>) {
        notificationsMutex.sanityCheck()
        val updatedObjects = mutableSetOf<DeviceObject>()
        val updatedCachedObjects = mutableSetOf<DeviceObject>()
        // The snapshot is taken once, before the loop, from all subscriptions. A value is skipped
        // for every subscription if any subscription has already cached an equal one, so a
        // subscriber whose own cache is still empty gets no emission for a value another
        // subscription already holds.
        val cachedObjects = _subscriptions.value.allCachedObjects()

        for (subscription in _subscriptions.value) {
            // Filter to get only objects that are subscribed for this flow.
            val subscribedObjects = newObjects.filter { it.key in subscription.ids }
            // Filter objects that are updated
            val updatedValues = buildMap {
                subscribedObjects.forEach {
                    val hasTheSameValue = cachedObjects[it.key] == it.value

                    if (hasTheSameValue) {
                        updatedCachedObjects.add(it.value)
                    }
                    if (!hasTheSameValue) {
                        put(it.key, it.value)
                    }
                }
            }.values.toList()

            if (updatedValues.isNotEmpty()) {
                updatedObjects.addAll(updatedValues)
                // With no replay or buffer, emit suspends until every current collector of this
                // flow has taken the value, and this happens while the mutex is held. With no
                // collector, the value is dropped.
                subscription.flow.emit(Result.success(updatedValues))
            }

            // The cache takes every new value for this subscription's IDs, changed or not.
            subscription.updateObjects(newObjects)
        }

        samLogger.logNotifiedObjects(updatedObjects, updatedCachedObjects, newObjects)
    }

    /**
     * Starts a **new** notification subscription for the provided [ids].
     *
     * @return [Flow] of a non-empty list of updated values corresponding to [ids].
     */
    internal fun subscribeToObjects(ids: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        val flow =
            MutableSharedFlow<Result<List<DeviceObject>>>()

        val flowUuid = Uuid.random()

        // Registration runs when collection starts, not when this is called. A failure is emitted
        // only to this collector, and getOrThrow rethrows it there. onCompletion then calls
        // cancelSubscription, which does nothing if no subscription was created.
        return flow
            .onSubscription {
                // Registered in scope, as cancelSubscription unregisters, not in the collector's context.
                scope.async { notificationsMutex.withLock { internalSubscribeToObjects(flowUuid, ids, flow) } }.await()
                    .onFailure { emit(Result.failure(it)) }
            }
            .toNotificationsFlow(flowUuid)
    }

    /**
     * Subscribes to [ids] with notifications automatically collected by an [AutoCollectingInternalNotificationsFlow].
     */
    internal suspend fun subscribeToObjectsImmediately(ids: Set<DeviceObjectId>): Result<SamSubscription> = notificationsMutex.withLock {
        val flow =
            MutableSharedFlow<Result<List<DeviceObject>>>()

        val flowUuid = Uuid.random()
        val autoCollectingFlow = AutoCollectingInternalNotificationsFlow.create(
            originalFlow = flow,
            uuid = flowUuid,
            scope = scope,
            samLogger = samLogger,
            timeout = 10.seconds,
            onCompletion = { uuid -> cancelSubscription(uuid) },
        )

        // On failure the auto-collecting flow is cleaned up, so nothing keeps collecting a flow
        // that has no subscription.
        internalSubscribeToObjects(flowUuid, ids, flow)
            .map { SamSubscription(flowUuid, autoCollectingFlow.notificationsFlow) }
            .onFailure { autoCollectingFlow.cleanUp() }
    }

    /**
     * Starts a new notification subscription for the provided [ids] with no auto collect.
     *
     * Returns a [MutableSharedFlow] to emit values to the flow returned by [subscribeToObjects] or [subscribeToObjectsImmediately], or a failure.
     */
    private suspend fun internalSubscribeToObjects(
        uuid: Uuid,
        ids: Set<DeviceObjectId>,
        flow: MutableSharedFlow<Result<List<DeviceObject>>>,
    ): Result<MutableSharedFlow<Result<List<DeviceObject>>>> {
        // All invalid IDs are collected into one error. A not-notifiable ID is accepted only when
        // the access-ID-state object of its volatility is itself notifiable.
        ids.subscribeSanityCheck().onFailure { return Result.failure(BadRequestSamAccessError(it)) }

        samLogger.logRegisteringNotificationsForIds(flow.hashCode(), ids)
        // The table is written before the subscription is recorded, so a failed write leaves no
        // subscription behind.
        subscribeToNewObjects(ids).onFailure { return Result.failure(SubscribeSamAccessError(SamNotifierSubscriptionCommunicationError(it))) }
        createNewSubscription(uuid, ids, flow)

        // Set even when no table write was needed.
        _areNotificationsActiveInHi.value = true

        return Result.success(flow)
    }

    /**
     * Suspends until the subscription with [uuid] is no longer registered.
     */
    internal suspend fun waitUntilSubscriptionIsCancelled(uuid: Uuid) {
        _subscriptions.first { subscriptions ->
            subscriptions.none { it.uuid == uuid }
        }
    }

    private fun Set<DeviceObjectId>.subscribeSanityCheck(): Result<Unit> {
        val errors = mapNotNull {
            when {
                it.isArray -> SamNotifierObjectIsAnArrayError(it)
                !supportedObjects.value.isSupported(it) -> SamNotifierObjectIsNotSupportedError(it)
                !it.isNotifiable() -> when (it.getVolatility()) {
                    Volatility.PERSISTENT -> it.checkPersistentNotifiable()
                    Volatility.VOLATILE -> it.checkVolatileNotifiable()
                    else -> SamNotifierObjectNotSupportedVolatilityError(it)
                }

                else -> null
            }
        }

        return when {
            errors.isNotEmpty() -> Result.failure(SamNotifierValidationError(errors))
            else -> Result.success(Unit)
        }
    }

    private fun DeviceObjectId.checkPersistentNotifiable(): SamNotifierError? =
        supportedObjects.value.getPersistentAccessIdIsNotifiable().takeIf { !it }?.let { SamNotifierPersistentAccessIdNotNotifiableError(this) }

    private fun DeviceObjectId.checkVolatileNotifiable(): SamNotifierError? =
        supportedObjects.value.getVolatileAccessIdIsNotifiable().takeIf { !it }?.let { SamNotifierVolatileAccessIdNotNotifiableError(this) }

    /**
     * Subscribes to objects that are missing only, so that it can notify clients of them.
     *
     * Those subscriptions are written in HI so if an object was previously subscribed, another
     * subscription will be skipped.
     *
     * @param ids objects that are intended to be subscribed
     */
    private suspend fun subscribeToNewObjects(ids: Set<DeviceObjectId>): Result<Unit> {
        notificationsMutex.sanityCheck()

        // Not-notifiable IDs are replaced by their volatility's access-ID-state ID and merged with
        // what is already registered. If that adds nothing new, nothing is written. Otherwise the
        // whole table is rewritten in sorted order: registered {A} plus a notifiable B and a
        // volatile not-notifiable C gives [A, B, VOLATILE_ACCESS_ID_STATE].
        val notifiableObjectsToBeRegistered = ids.combineWithLocalNotifiableObjects()

        return when {
            notifiableObjectsToBeRegistered.subtract(_notifiableSubscribedObjectIds.value).isEmpty() -> Result.success(Unit)
            else -> {
                val objectIds = notifiableObjectsToBeRegistered.sorted().toObjectIds()
                writeNotificationTable(objectIds)
                    .onSuccess { _notifiableSubscribedObjectIds.value = objectIds.toDeviceObjectIds().toSet() }
            }
        }
    }

    private fun createNewSubscription(
        uuid: Uuid,
        ids: Set<DeviceObjectId>,
        flow: MutableSharedFlow<Result<List<DeviceObject>>>,
    ) =
        Subscription(uuid, ids, flow).also { newSubscription ->
            _subscriptions.update { it + newSubscription }
            samLogger.logAllSubscribedObjects(_subscriptions.value.allSubscribedObjects())
        }

    internal suspend fun cancelSubscription(uuid: Uuid, withError: Throwable? = null) {
        // The work runs as a child of scope, not of the caller. If the caller is cancelled, await
        // throws there, but the unsubscribe still completes. An unknown uuid is a no-op, so
        // cancelling twice is harmless.
        scope.async {
            notificationsMutex.withLock {
                val subscription = _subscriptions.value.find { it.uuid == uuid } ?: return@withLock

                // Runs before the removal below, because the count of 1 in unsubscribeToObjects
                // includes this subscription.
                unsubscribeToObjects(subscription.flow.hashCode(), subscription.ids)

                _subscriptions.update {
                    it - subscription
                }

                // Propagate the error to the subscriber's flow.
                if (withError != null) {
                    subscription.flow.emit(Result.failure(withError))
                }
            }
        }.await() // await() to let exceptions be propagated upstream
    }

    /**
     * Unsubscribes from those [ids] that are used by a single remaining subscription in [_subscriptions].
     *
     * Those subscriptions that are being unsubscribed are invalidated from cache.
     *
     * @param ids objects that will be suggested to unsubscribe
     */
    private suspend fun unsubscribeToObjects(flowId: Int, ids: Set<DeviceObjectId>) {
        notificationsMutex.sanityCheck()

        // An ID is unregistered only when the cancelled subscription is the only one whose IDs map
        // to the same notifiable ID. Two subscriptions with different volatile not-notifiable IDs
        // both map to VOLATILE_ACCESS_ID_STATE, so the count is 2 and the entry stays.
        val objectIdsToUnsubscribe = ids.filter { id ->
            _subscriptions.value.count { subscription -> id.toNotifiableId() in subscription.ids.mapToNotifiableIds() } == 1
        }

        if (objectIdsToUnsubscribe.isEmpty()) return

        samLogger.logUnregisteringNotificationsForIds(flowId, objectIdsToUnsubscribe.toSet())

        objectIdsToUnsubscribe.mapToNotifiableIds().let { notifiableObjectIdsToUnsubscribe ->
            // Stop caching objects with no subscribers left
            val notifiablesToInvalidate = notifiableObjectIdsToUnsubscribe.filter { it.isNotifiable() }
            samCache.invalidateNotifiables(notifiablesToInvalidate)
            samLogger.logInvalidateNotifiables(notifiablesToInvalidate)

            val notifiableSubscribedObjectsToUnsubscribe = notifiableObjectIdsToUnsubscribe.sorted().toObjectIds().toSet()

            // Create the object IDs list that will be written in the table, with the removed entries filled up with NOT_REGISTERED_OBJECT_ID.
            val remainingObjectIds = notifiableSubscribedObjectIds.value.toObjectIds().minus(notifiableSubscribedObjectsToUnsubscribe) +
                notifiableSubscribedObjectsToUnsubscribe.map { NOT_REGISTERED_OBJECT_ID }

            val writeResult = when {
                // The local set below is updated even when nothing is written or the write fails.
                // Only the failure is logged.
                connectionState.fullyBootedSanityCheck().isFailure -> Result.success(Unit) // The table is not written when not fully booted.
                else -> writeNotificationTable(remainingObjectIds).onSuccess {
                    // If only 0 slots remain, notifications count as inactive.
                    if (!remainingObjectIds.hasValidObjects()) {
                        // Let us know if there are still notifications enabled or not in hearing device.
                        _areNotificationsActiveInHi.value = false
                    }
                }
            }

            writeResult.onFailure {
                samLogger.logErrorUnregisteringNotifications(ids, it)
            }
            _notifiableSubscribedObjectIds.value = remainingObjectIds.filter { it != NOT_REGISTERED_OBJECT_ID }.toDeviceObjectIds().toMutableSet()
        }
    }

    private suspend fun writeNotificationTable(objectIds: List<ObjectId>): Result<Unit> {
        val setNotificationRegistrationTableAction = SetNotificationRegistrationTableActionDeviceObject(objectIds.toTypedArray())
        val objects = listOf(ArraySamWriteRequest(setNotificationRegistrationTableAction))
        return samWriter.writeObjects(objects)
    }

    private fun Set<DeviceObjectId>.combineWithLocalNotifiableObjects() = mapToNotifiableIds().plus(_notifiableSubscribedObjectIds.value).toSet()

    /**
     * ObjectId 0 marks an empty table slot.
     */
    private fun List<ObjectId>.hasValidObjects() = any { it.objectId != 0 }

    private fun Collection<DeviceObjectId>.toObjectIds(): List<ObjectId> = map { ObjectId(it.value) }

    private fun Collection<ObjectId>.toDeviceObjectIds(): List<DeviceObjectId> = map { DeviceObjectId.createFrom(it.objectId) }

    private fun Collection<DeviceObjectId>.mapToNotifiableIds(): List<DeviceObjectId> = mapNotNull { it.toNotifiableId() }

    private fun DeviceObjectId.Companion.createFromBytes(lowerByte: UByte, upperByte: UByte): Result<DeviceObjectId> =
        try {
            // Lower byte 0x34 and upper byte 0x12 give (0x12 shl 8) or 0x34 = 0x1234. An ID that
            // createFrom rejects becomes SamNotifierUnknownDeviceObjectIdReceivedError.
            Result.success(createFrom(((upperByte.toInt().shl(8)) or lowerByte.toInt())))
        } catch (e: Exception) {
            Result.failure(
                SamNotifierUnknownDeviceObjectIdReceivedError(lowerByte, upperByte),
            )
        }

    private fun MutableMap<DeviceObjectId, DeviceObject>.updateWith(objects: List<DeviceObject>) = objects.forEach { put(it.id, it) }

    /**
     * The ID must be in supportedObjects, or the !! lookup throws. Not-notifiable IDs map to their
     * volatility's access-ID-state ID. Any other volatility maps to null and is dropped by
     * mapToNotifiableIds.
     */
    private fun DeviceObjectId.toNotifiableId(): DeviceObjectId? = when {
        !supportedObjects.value[this]!!.isNotifiable -> when (getVolatility()) {
            Volatility.VOLATILE -> DeviceObjectId.VOLATILE_ACCESS_ID_STATE
            Volatility.PERSISTENT -> DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
            else -> null
        }

        else -> this
    }

    private fun List<DeviceObject>.mapToValidVolatility(): Set<Volatility> =
        mapNotNull {
            when (it.id) {
                DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> Volatility.VOLATILE
                DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> Volatility.PERSISTENT
                else -> null
            }
        }.toSet()

    /**
     * Filters subscribed objects that are not notifiable, whose volatility is among these volatilities and that should be read from the HI.
     */
    private fun Set<Volatility>.filterObjectIdsToBeRead(): Set<DeviceObjectId> =
        _subscriptions.value.allSubscribedObjects().filter { id ->
            !id.isNotifiable() && id.getVolatility() in this && id.getVolatility().shouldObjectBeReadFromHi()
        }.toSet()

    /**
     * Persistent objects are not read while the writer has an atomic access in progress.
     */
    private fun Volatility.shouldObjectBeReadFromHi() = when (this) {
        Volatility.PERSISTENT -> !samWriter.isAtomicAccessInProgress.value
        Volatility.VOLATILE -> true
        else -> false
    }

    // Mutex locked check to enforce usage of Mutex.withLock.
    // Since kotlinx-coroutine Mutex is not reentrant, locks are hard to track, so if the Mutex is locked, then it means that it is OK to proceed
    private fun Mutex.sanityCheck() {
        // This only checks that the mutex is held by someone, not that this caller holds it.
        if (!isLocked) throw IllegalStateException("notificationsMutex must be locked when calling this function")
    }

    /**
     * toSet keeps the sorted order.
     */
    internal fun List<Subscription>.allSubscribedObjects(): Set<DeviceObjectId> = flatMap { it.ids }.sorted().toSet()

    /**
     * Null entries are dropped. When two subscriptions cache the same ID, the later one's value
     * wins.
     */
    private fun List<Subscription>.allCachedObjects() = flatMap { it.objectsCache.filter { it.value != null }.toList() }.toMap()

    internal fun Flow<Result<List<DeviceObject>>>.toNotificationsFlow(uuid: Uuid): Flow<List<DeviceObject>> =
        onCompletion { cancelSubscription(uuid) }.map { it.getOrThrow() }

    internal data class SamSubscription(
        val uuid: Uuid,
        val flow: Flow<List<DeviceObject>>,
    )

    /**
     * Equality covers uuid, ids and flow only. The cache lives in the body, so removal by equality
     * ignores it.
     */
    internal data class Subscription(
        val uuid: Uuid,
        val ids: Set<DeviceObjectId>,
        val flow: MutableSharedFlow<Result<List<DeviceObject>>>,
    ) {
        // All cached objects for this [Subscription].
        private val _objectsCache = ids.associateWith { null }.toMutableMap<DeviceObjectId, DeviceObject?>()
        val objectsCache: Map<DeviceObjectId, DeviceObject?> = _objectsCache

        fun updateObjects(newObjects: Map<DeviceObjectId, DeviceObject?>) {
            newObjects.forEach {
                if (it.key in ids) {
                    _objectsCache[it.key] = it.value
                }
            }
        }
    }

    companion object {
        private val NOT_REGISTERED_OBJECT_ID = ObjectId(0)
        private const val MINIMUM_NOTIFICATION_PAYLOAD_SIZE = 2
        private const val NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX = 0
        private const val NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX =
            NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX + 1
        private const val NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX =
            NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX + 1
    }
}
