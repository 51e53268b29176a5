/*
 * Keeps a cache of a device's SAM objects in three stores (singular objects, arrays, and singular
 * values pushed by the notifier), restored from a snapshot or built fresh from factories. Lookups
 * answer false or null while the state is unavailable. Singular lookups prefer a valid notifier
 * entry. Writes and invalidations are serialized by one mutex and, except for notifier-only
 * changes, persist a snapshot of the state, singular and array caches through the repository. A
 * collector started at construction also persists whenever the exposed state changes while
 * available.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SamCache @AssistedInject constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    @Assisted samAccess: InternalSamAccess,
    @Assisted private val scope: CoroutineScope,
    private val samCacheStateFactory: SamCacheStateFactory,
    private val singularObjectCacheFactory: SingularObjectCacheFactory,
    private val arrayObjectCacheFactory: ArrayObjectCacheFactory,
    notifierObjectCacheFactory: NotifierObjectCacheFactory,
    private val samCacheRepository: SamCacheRepository,
    samCacheLoggerFactory: SamCacheLoggerFactory
) {
    /**
     * Initializers run in declaration order, so the caches, state, logger and mutex all exist
     * before the init block starts collecting.
     */
    private val singularCache = initSingularCache(samCacheSnapshot)
    private val arrayCache = initArrayCache(samCacheSnapshot)
    private val notifierObjectCache = notifierObjectCacheFactory.create()
    private val _state = initCacheState(samCacheSnapshot)

    val state: StateFlow<SamCacheState> = _state

    private val logger = samCacheLoggerFactory.create(serialNumber)

    private val mutex = Mutex()

    /**
     * StateFlow replays its current value to a new collector, so a state that starts available is
     * persisted once right away. Later emissions are conflated, so only distinct available states
     * trigger a persist. The collection lives as long as scope.
     */
    init {
        // Persist the cache whenever the state changes while it is available
        state
            .filter { it.isAvailable() }
            .onEach { mutex.withLock { onCacheChanged() } }
            .launchIn(scope)
    }

    /**
     * A singular request counts as cached if either the notifier cache or the singular cache holds
     * a valid entry. An array request is delegated with its range converted to Int, e.g.
     * startingAt 4 and numberOfElements 3 ask for elements 4 through 6.
     */
    suspend fun containsValid(samReadRequest: SamReadRequest): Boolean {
        if (state.value.isUnavailable()) return false
        return when (samReadRequest) {
            is SingularSamReadRequest ->
                (notifierObjectCache.containsValid(samReadRequest.id) || singularCache.containsValid(samReadRequest.id))
                    .also { logger.logContainsSingular(samReadRequest.id, it) }
            is ArraySamReadRequest ->
                samReadRequest.run {
                    arrayCache.containsValid(id, startingAt.toInt(), numberOfElements.toInt())
                        .also {
                            logger.logContainsArray(
                                id,
                                it,
                                startingAt.toInt(),
                                numberOfElements.toInt()
                            )
                        }
                }
        }
    }

    /**
     * For singular ids a valid notifier entry wins. Otherwise the singular cache's entry, valid or
     * not, is used. If the singular cache has nothing, any invalid notifier entry is returned. The
     * result is null when neither store has the id.
     */
    suspend fun getValidOrInvalid(samReadRequest: SamReadRequest): DeviceObject? {
        if (state.value.isUnavailable()) return null
        return when (samReadRequest) {
            is SingularSamReadRequest -> {
                val notifierResponse = notifierObjectCache.getValidOrInvalid(samReadRequest.id)
                if (notifierResponse.isNotNullAndValid()) {
                    notifierResponse?.deviceObject
                } else {
                    val cacheResponse = singularCache.getValidOrInvalid(samReadRequest.id)
                    cacheResponse?.deviceObject ?: notifierResponse?.deviceObject
                }
            }
            is ArraySamReadRequest ->
                with(samReadRequest) { arrayCache.getValidOrInvalid(id, startingAt.toInt(), numberOfElements.toInt()) }
        }
    }

    private fun CacheResponse?.isNotNullAndValid() = this != null && validity.isValid()

    /**
     * Invalidating the notifier entry for each written id makes later singular reads fall through
     * to the freshly written singular cache value. An empty list returns before persisting, and
     * the lock is still released.
     */
    suspend fun putAllAndInvalidateNotifiable(deviceObjects: List<DeviceObject>): Unit = mutex.withLock {
        if (deviceObjects.isEmpty()) return
        deviceObjects.forEach {
            put(it)
            notifierObjectCache.invalidate(it.id)
        }
        onCacheChanged()
    }

    /**
     * After storing, singular objects whose ids the notifier is subscribed to also seed the
     * notifier cache, but only where its entry is not already valid.
     */
    suspend fun putAll(deviceObjects: List<DeviceObject>): Unit = mutex.withLock {
        if (deviceObjects.isEmpty()) return
        deviceObjects.forEach { put(it) }
        deviceObjects
            .filter { samNotifier.notifiableSubscribedObjectIds.value.contains(it.id) }
            .filterIsInstance<SingularDeviceObject>()
            .forEach { notifierObjectCache.putIfInvalid(it) }
        onCacheChanged()
    }

    suspend fun putValid(singularDeviceObject: SingularDeviceObject) = mutex.withLock {
        singularCache.putValid(singularDeviceObject)
        onCacheChanged()
    }

    /**
     * The notifier cache is not part of the persisted snapshot, so notifier-only changes skip
     * onCacheChanged.
     */
    suspend fun putAllNotifiable(singularDeviceObjects: List<SingularDeviceObject>) = mutex.withLock {
        singularDeviceObjects.forEach { notifierObjectCache.put(it) }
    }

    suspend fun putAllNotifiableIfInvalid(singularDeviceObjects: List<SingularDeviceObject>) = mutex.withLock {
        singularDeviceObjects.forEach { notifierObjectCache.putIfInvalid(it) }
    }

    /**
     * Lazy, so samAccess.samNotifier is first read when putAll needs it rather than during
     * construction.
     */
    private val samNotifier by lazy { samAccess.samNotifier }

    /**
     * A DeviceObject of any other subtype throws; inside putAll this leaves earlier objects stored
     * and skips persistence.
     */
    private suspend fun put(deviceObject: DeviceObject) = when (deviceObject) {
        is SingularDeviceObject -> singularCache.put(deviceObject)
        is ArrayDeviceObject<*> -> arrayCache.put(deviceObject)
        else -> throw IllegalArgumentException("Put unknown device object type with id ${deviceObject.id}")
    }

    /**
     * Stops at the first non-singular id with an exception; ids before it have already been
     * invalidated.
     */
    suspend fun invalidateNotifiables(deviceObjectIds: List<DeviceObjectId>) = mutex.withLock {
        deviceObjectIds.forEach {
            if(it.isSingular.not())
                throw IllegalArgumentException("invalidateNotifiables only supports singular notifiable device objects. (Device object with id $it not supported)")

            notifierObjectCache.invalidate(it)
        }
    }

    /**
     * Touches only NOT_TRACKED entries of the notifier cache and does not persist.
     */
    suspend fun invalidateNotTrackedNotifiables() = mutex.withLock {
        notifierObjectCache.invalidate(Volatility.NOT_TRACKED)
    }

    /**
     * Leaves the notifier cache untouched, unlike invalidate.
     */
    suspend fun invalidateNotNotifiables(volatility: Volatility) = mutex.withLock {
        singularCache.invalidate(volatility)
        arrayCache.invalidate(volatility)
        onCacheChanged()
    }

    /**
     * Takes the lock once per Volatility entry, so it persists once per entry, and other calls may
     * run between them.
     */
    suspend fun invalidateAll() {
        Volatility.entries.forEach { invalidate(it) }
    }

    suspend fun invalidate(volatility: Volatility) = mutex.withLock {
        singularCache.invalidate(volatility)
        arrayCache.invalidate(volatility)
        notifierObjectCache.invalidate(volatility)
        onCacheChanged()
    }

    /**
     * Not guarded by the mutex; the resulting state is persisted by the init collector only if it
     * is available.
     */
    fun update(block: (SamCacheState) -> SamCacheState) {
        _state.update(block)
    }

    private suspend fun onCacheChanged() {
        // Persistence reads the caches, so callers must hold the mutex; the check only sees that
        // it is locked, not who holds it.
        check(mutex.isLocked) { "mutex should be locked when calling this function" }
        samCacheRepository.persist(takePersistentSnapshot())
    }

    private suspend fun takePersistentSnapshot() = SamCacheSnapshot(
        serialNumber = serialNumber.toString(),
        samCacheState = state.value.copy(),
        singularObjectCache = singularCache.snapshot(),
        arrayObjectCache = arrayCache.snapshot()
    )

    /**
     * A null snapshot yields factory-made defaults here and in the two cache initializers below.
     */
    private fun initCacheState(snapshot: SamCacheSnapshot?) =
        MutableStateFlow(snapshot?.samCacheState ?: samCacheStateFactory.create())

    private fun initSingularCache(snapshot: SamCacheSnapshot?) =
        snapshot?.singularObjectCache ?: singularObjectCacheFactory.create()

    private fun initArrayCache(snapshot: SamCacheSnapshot?) =
        snapshot?.arrayObjectCache ?: arrayObjectCacheFactory.create()
}
