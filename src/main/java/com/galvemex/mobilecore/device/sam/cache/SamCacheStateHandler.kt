/*
 * Keeps a SAM cache's state and availability in step with the device, driven by four state
 * objects: boot cycle id, config transaction state, volatile access id state and persistent access
 * id state. Either start overload gets these objects, subscribes to access id notifications, seeds
 * the cache, invalidates volatile or persistent entries whose state ids changed, and marks the
 * cache available. After that, a job in the given scope applies access id notifications to the
 * cache. stop invalidates untracked notifiables, marks the cache unavailable, cancels the job and
 * waits for the subscription to end. Start and stop run under one mutex, so they never interleave.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionStateDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PersistentAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.VolatileAccessIdStateDeviceObject
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.NotConnectedInFullyBootedLevel
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.notifications.AutoCollectingInternalNotificationsFlow
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier
import com.galvemex.mobilecore.device.sam.reader.SamReader
import com.galvemex.mobilecore.utils.accessIdsAreNotifiable

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.uuid.Uuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One handler per device serial number, created through assisted injection with the caller's
 * scope, SAM access and state flows.
 */
class SamCacheStateHandler @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted serialNumber: SerialNumber,
    @Assisted samAccess: InternalSamAccess,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    samCacheLoggerFactory: SamCacheLoggerFactory,
) {
    /**
     * These three are resolved from samAccess on first use, not at construction.
     */
    private val samCache: SamCache by lazy { samAccess.samCache }
    private val samReader: SamReader by lazy { samAccess.samReader }
    private val samNotifier: SamNotifier by lazy { samAccess.samNotifier }
    private val logger: SamCacheLogger = samCacheLoggerFactory.create(serialNumber)

    /**
     * Guards start and stop; internalStart refuses to run unless it is locked.
     */
    private val mutex = Mutex()

    /**
     * The cache state is built from the following objects, in this order:
     *  - BootCycleIdDeviceObject
     *  - ConfigTransactionStateDeviceObject
     *  - VolatileAccessIdStateDeviceObject  (from accessIds)
     *  - PersistentAccessIdStateDeviceObject (from accessIds)
     */
    internal val accessIds: Set<DeviceObjectId> =
        setOf(
            DeviceObjectId.VOLATILE_ACCESS_ID_STATE,
            DeviceObjectId.PERSISTENT_ACCESS_ID_STATE,
        )

    /**
     * setOf and toSet keep insertion order, so toList() yields BOOT_CYCLE_ID,
     * CONFIG_TRANSACTION_STATE, VOLATILE_ACCESS_ID_STATE, PERSISTENT_ACCESS_ID_STATE. The order
     * check and toSamCacheState rely on this order.
     */
    internal val stateDeviceObjectIds: Set<DeviceObjectId> =
        (listOf(
            DeviceObjectId.BOOT_CYCLE_ID,
            DeviceObjectId.CONFIG_TRANSACTION_STATE,
        ) + accessIds).toSet()

    /**
     * Requests are built in the same order as stateDeviceObjectIds, and the read result is indexed
     * by position in toSamCacheState.
     */
    private val stateRequests by lazy { stateDeviceObjectIds.map { SingularSamReadRequest(it) } }

    // Subscription tracking access id changes while the cache is started.
    private var accessIdSubscription: AccessIdSubscription? = null

    /**
     * Starts the cache from already read state objects and an existing notifications flow.
     */
    internal suspend fun start(
        stateObjects: List<DeviceObject>,
        notificationsFlow: AutoCollectingInternalNotificationsFlow,
    ): Result<Unit> = mutex.withLock {
        // Repeated starts on an available cache are no-ops. Unlike start() with no arguments, this
        // overload does not check the connection level.
        if (samCache.state.value.isAvailable()) {
            return Result.success(Unit)
        }

        if (!supportedObjects.value.accessIdsAreNotifiable) {
            logger.logNotSupported()
            val errorMessage = "AccessIds not notifiable, SamCache cannot start"
            return Result.failure(Exception(errorMessage))
        }

        // The return inside onFailure is a non-local return out of withLock, so the mutex is still
        // released.
        stateObjects.sanityStateObjectsCheck().onFailure { error ->
            return Result.failure(error)
        }

        internalStart(stateObjects, notificationsFlow)
    }

    /**
     * Checks that the objects have exactly the state ids, in the expected order. Example: [BOOT,
     * CONFIG, VOL, PERS, PERS] passes both containsAll checks, but fails the order check because
     * its id list has five entries against four.
     */
    private fun List<DeviceObject>.sanityStateObjectsCheck(): Result<Unit> {
        val thisStateObjectIds = map { it.id }

        val containsAll = stateDeviceObjectIds.containsAll(thisStateObjectIds) &&
                thisStateObjectIds.containsAll(stateDeviceObjectIds)

        if (!containsAll) {
            val error = IllegalArgumentException(
                "stateObjects don't match expected device object IDs"
            )
            return Result.failure(error)
        }

        val orderMatches = thisStateObjectIds == stateDeviceObjectIds.toList()
        if (!orderMatches) {
            val error = IllegalArgumentException(
                "stateObjects order doesn't match expected order: ${stateDeviceObjectIds.toList()}"
            )
            return Result.failure(error)
        }

        return Result.success(Unit)
    }

    /**
     * Reads the state objects from the device itself rather than taking them from the caller, and
     * creates a fresh notification subscription.
     */
    internal suspend fun start(): Result<Unit> {
        mutex.withLock {
            // Fails with the current connection state if the device is not in the fully booted
            // level. The cache is not touched in that case.
            connectionState.fullyBootedSanityCheck().onFailure {
                return Result.failure(NotConnectedInFullyBootedLevel(connectionState.value))
            }

            if (samCache.state.value.isAvailable()) {
                return Result.success(Unit)
            }

            if (supportedObjects.value.accessIdsAreNotifiable) {
                val resultReadObjects = samReader.readObjects(stateRequests)
                val exception = resultReadObjects.exceptionOrNull()
                if (exception == null) {
                    return internalStart(
                        stateObjects = resultReadObjects.getOrThrow(),
                        withNotificationsFlow = null,
                    )
                } else {
                    // A failed read also marks the cache unavailable, through onStartFailure.
                    return onStartFailure(exception)
                }
            } else {
                logger.logNotSupported()
                val errorMessage = "AccessIds not notifiable, SamCache cannot start"
                return Result.failure(Exception(errorMessage))
            }
        }
    }

    private suspend fun internalStart(
        stateObjects: List<DeviceObject>,
        withNotificationsFlow: AutoCollectingInternalNotificationsFlow?,
    ): Result<Unit> {
        // Only checks that some holder has the mutex locked, not which one.
        check(mutex.isLocked) { "mutex must be locked before calling this function" }
        return try {
            logger.logStarting()

            // getOrThrow turns a failed subscription into an exception, which the catch below
            // handles.
            subscribeNotifications(withNotificationsFlow).getOrThrow()

            // Access ids and the boot cycle id are put first. onCacheStateChange then compares the
            // cache's current state with the new one before replacing it.
            putAccessIdsIntoCache(stateObjects)
            putBootCycleIdIntoCache(stateObjects)
            onCacheStateChange(stateObjects.toSamCacheState())

            logger.logStarted()
            Result.success(Unit)
        } catch (t: Throwable) {
            // Any throwable ends here, including ClassCastException or IndexOutOfBoundsException
            // from toSamCacheState. The cache is then marked unavailable.
            onStartFailure(t)
        }
    }

    /**
     * The local val is not in scope inside its own initializer, so the filter uses the member
     * accessIds set. Objects that are not SingularDeviceObject are dropped.
     */
    private suspend fun putAccessIdsIntoCache(deviceObjects: List<DeviceObject>) {
        val accessIds = deviceObjects
            .filter { deviceObject ->
                accessIds.contains(deviceObject.id)
            }
            .filterIsInstance<SingularDeviceObject>()

        samCache.putAllNotifiableIfInvalid(accessIds)
    }

    /**
     * If no singular BOOT_CYCLE_ID object is present, nothing is put.
     */
    private suspend fun putBootCycleIdIntoCache(deviceObjects: List<DeviceObject>) {
        deviceObjects
            .filterIsInstance<SingularDeviceObject>()
            .firstOrNull {
                it.id == DeviceObjectId.BOOT_CYCLE_ID
            }?.let {
                samCache.putValid(it)
            }
    }

    /**
     * Logs the error, sets availability to UNAVAILABLE and passes the same throwable back as the
     * failure.
     */
    private fun onStartFailure(throwable: Throwable): Result<Unit> {
        logger.logFailedToStart(throwable)
        samCache.setAsUnavailable()
        return Result.failure(throwable)
    }

    internal suspend fun stop() {
        mutex.withLock {
            // Stopping an unavailable cache does nothing, so a second stop is a no-op.
            if (samCache.state.value.isUnavailable()) {
                return
            }

            logger.logStopping()

            samCache.invalidateNotTrackedNotifiables()
            logger.logInvalidateNotTrackedNotifiables()
            samCache.setAsUnavailable() // Set as unavailable after invalidation
            // The subscription is released only after the cache is unavailable.
            unsubscribeNotifications()
            logger.logStopped()
        }
    }

    private suspend fun subscribeNotifications(
        withFlow: AutoCollectingInternalNotificationsFlow?,
    ): Result<Unit> {
        logger.logStartTrackingChanges()

        // Subscribe to notifications for [accessIds] only if no existing flow was given
        val subscription = if (withFlow != null) {
            // Reuses the caller's subscription uuid and flow instead of subscribing again.
            SamNotifier.SamSubscription(withFlow.subscriptionUuid, withFlow.notificationsFlow)
        } else {
            // A fresh subscription covers only the access id objects.
            val resultSubscription = samNotifier.subscribeToObjectsImmediately(accessIds)
            // The subscription must succeed before launching the job.
            resultSubscription.exceptionOrNull()?.let { return Result.failure(it) }
            resultSubscription.getOrThrow()
        }

        // Collected in the injected scope until unsubscribeNotifications cancels it. Notifications
        // of other types are ignored.
        val accessIdChangesJob = subscription.flow
            .onEach { deviceObjects ->
                deviceObjects.forEach { notification ->
                    when (notification) {
                        is VolatileAccessIdStateDeviceObject -> onVolatileIdChange(notification)
                        is PersistentAccessIdStateDeviceObject -> onPersistentIdChange(notification)
                        else -> {}
                    }
                }
            }
            .launchIn(scope)

        // Wait till the given flow has been collected.
        withFlow?.hasBeenCollected?.also { hasBeenCollected ->
            hasBeenCollected.first { it }
        }

        // Kept so that stop can cancel the job and wait for the subscription uuid to end.
        accessIdSubscription = AccessIdSubscription(subscription.uuid, accessIdChangesJob)
        return Result.success(Unit)
    }

    /**
     * Does nothing when no subscription is held. The job is cancelled before waiting, and the
     * field is cleared only after the wait returns.
     */
    private suspend fun unsubscribeNotifications() {
        accessIdSubscription?.also { id ->
            id.accessIdChangesJob.cancel()
            samNotifier.waitUntilSubscriptionIsCancelled(id.uuid)
            accessIdSubscription = null
        }
    }

    private fun onVolatileIdChange(
        newVolatileAccessIdObject: VolatileAccessIdStateDeviceObject,
    ) {
        // The volatile id is replaced on every notification, with no comparison to the old value.
        samCache.update {
            it.copy(volatileAccessId = newVolatileAccessIdObject.content.volatileAccessId)
        }
        logger.logVolatileIdChanged()
    }

    private fun onPersistentIdChange(
        newPersistentAccessIdObject: PersistentAccessIdStateDeviceObject,
    ) {
        val persistentId = newPersistentAccessIdObject.content.persistentAccessId
        // Set inside the update lambda and read afterwards. A persistent id is taken only when
        // hasPersistentIdIncreased is true; otherwise the state is returned unchanged.
        var increased = false
        samCache.update { state ->
            val newState = state.copy(persistentAccessId = persistentId)
            increased = state.hasPersistentIdIncreased(newState)
            if (increased) newState else state
        }
        if (increased) {
            logger.logPersistentIdChanged()
        }
    }

    private suspend fun onCacheStateChange(newState: SamCacheState) {
        logger.logCacheStateChange(newState)

        // Read before any invalidation, so comparisons use the state held before this start.
        val oldState = samCache.state.value

        val hasBootCycleIdChanged = oldState.hasBootCycleIdChanged(newState = newState)
        val hasVolatileIdChanged = oldState.hasVolatileIdChanged(newState = newState)
        // A change in boot cycle id or volatile id invalidates volatile entries; a transaction id
        // change invalidates persistent entries. Example: same boot cycle and volatile id with a
        // new transaction id invalidates only persistent entries.
        if (hasBootCycleIdChanged || hasVolatileIdChanged) {
            logger.logVolatileInvalidated(hasBootCycleIdChanged, hasVolatileIdChanged)

            samCache.invalidate(Volatility.VOLATILE)
            logger.logInvalidate(Volatility.VOLATILE)
        }

        if (oldState.hasTransactionIdChanged(newState = newState)) {
            logger.logTransactionIdChanged()

            samCache.invalidate(Volatility.PERSISTENT)
            logger.logInvalidate(Volatility.PERSISTENT)
        }

        // Replaces the whole state, including availability, which toSamCacheState sets to
        // AVAILABLE.
        samCache.update { newState }
    }

    /**
     * Maps by position, so the list must follow stateDeviceObjectIds order. A shorter list throws
     * IndexOutOfBoundsException, and a wrong type at any index throws ClassCastException.
     */
    private fun List<DeviceObject>.toSamCacheState() =
        SamCacheState(
            bootCycleId = get(0).castTo<BootCycleIdDeviceObject>().content.bootCycleId,
            transactionId = get(1).castTo<ConfigTransactionStateDeviceObject>().content.transactionId,
            volatileAccessId = get(2).castTo<VolatileAccessIdStateDeviceObject>().content.volatileAccessId,
            persistentAccessId = get(3).castTo<PersistentAccessIdStateDeviceObject>()
                .content.persistentAccessId,
            availability = Availability.AVAILABLE,
        )

    /**
     * T is reified, so the cast checks the real type. A failure is rethrown with the object's id
     * and the expected type name.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun <reified T : DeviceObject> DeviceObject.castTo() = try {
        this as T
    } catch (e: ClassCastException) {
        throw ClassCastException(
            "DeviceObject with id $id is not of type ${T::class.simpleName}",
        )
    }

    /**
     * Changes only availability and leaves the ids in the state as they are.
     */
    private fun SamCache.setAsUnavailable() {
        update { state ->
            state.copy(availability = Availability.UNAVAILABLE)
        }
    }

    /**
     * Pairs the subscription uuid with its collecting job, so unsubscribeNotifications can release
     * both.
     */
    private data class AccessIdSubscription(val uuid: Uuid, val accessIdChangesJob: Job)
}
