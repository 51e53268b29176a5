/*
 * Shares one live health-value observation per metric kind among many callers by counting
 * subscribers and keeping the UUID that the init use case returns. subscribe starts observing only
 * when no UUID is stored for the kind, and otherwise just raises the count. unsubscribe launches a
 * delayed job that lowers the count and stops the observation only when the count reaches zero.
 * One mutex guards both maps, and an outside stop signal clears them and cancels pending delayed
 * unsubscribes.
 */
package app.ixsaria.android.componentmanager

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.InitObservingLiveValueUseCase
import app.ixsaria.domain.usecases.health.ObserveLiveSubscriptionsInnerStoppingUseCase
import app.ixsaria.domain.usecases.health.StopObservingLiveValueUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class HealthLiveValueSubscriptionManager @Inject constructor(
    observeLiveSubscriptionsInnerStoppingUseCase: ObserveLiveSubscriptionsInnerStoppingUseCase,
    private val initObservingLiveValueUseCase: InitObservingLiveValueUseCase,
    private val stopObservingLiveValueUseCase: StopObservingLiveValueUseCase,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : CoroutineScope, HealthSubscriptionManager {

    /**
     * A SupervisorJob keeps one failed delayed unsubscribe from cancelling the others, and
     * cancelChildren in init cancels pending jobs while the scope stays usable.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + ioDispatcher

    private val mutex = Mutex()
    private val subscribersMap: MutableMap<FitnessMetricKind, Int> = mutableMapOf()
    /**
     * A kind has an entry here only while its observation is running, so its presence means the
     * kind is subscribed.
     */
    private val subscriptionUuidMap: MutableMap<FitnessMetricKind, UUID> = mutableMapOf()

    /**
     * Values are milliseconds. Heart rate stops at once, while the other kinds wait 2000 ms; a
     * subscribe inside that window takes the count from 1 to 2, the delayed decrement brings it
     * back to 1, and the same observation keeps running.
     */
    private val delayMap: Map<FitnessMetricKind, Long> = mapOf(
        FitnessMetricKind.HEART_RATE to UNSUBSCRIBE_DELAY_LIVE_HEART_RATE,
        FitnessMetricKind.STEPS to UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH,
        FitnessMetricKind.DISTANCE to UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH,
        FitnessMetricKind.WEARING_TIME to UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH,
        FitnessMetricKind.CALORIES to UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH,
    )

    init {
        // Drops all local subscription state whenever live subscriptions are stopped elsewhere
        observeLiveSubscriptionsInnerStoppingUseCase()
            .drop(1)
            .mapNotNull { it }
            .distinctUntilChanged()
            .onEach {
                mutex.withLock {
                    subscribersMap.clear()
                    subscriptionUuidMap.clear()
                    // This runs while holding the mutex, so a delayed job waiting for the lock is
                    // cancelled rather than acting on cleared maps.
                    job.cancelChildren()
                }
            }.launchIn(applicationScope)
    }

    override suspend fun subscribe(
        metricKind: FitnessMetricKind,
        startDate: Date,
        interval: Double,
    ) {
        // Observation is started inside the lock, so concurrent subscribes for one kind start it
        // only once.
        mutex.withLock {
            if (subscriptionUuidMap[metricKind] != null) {
                subscribersMap.increase(metricKind)
            } else {
                val uuid = initObserving(metricKind, startDate, interval)
                // On failure nothing is recorded, so the next subscribe tries to start it again.
                if (uuid is UseCaseResult.HasData) {
                    subscribersMap.increase(metricKind)
                    subscriptionUuidMap[metricKind] = uuid.data
                }
            }
        }
    }

    override suspend fun unsubscribe(metricKind: FitnessMetricKind) {
        val isUuidAvailable =
            mutex.withLock {
                subscriptionUuidMap[metricKind]
            } != null
        if (isUuidAvailable) {
            unsubscribeWithDelay(metricKind)
        }
    }

    /**
     * Kinds missing from delayMap fall back to the default delay.
     */
    private fun unsubscribeWithDelay(metricKind: FitnessMetricKind) = launch(ioDispatcher) {
        delay(delayMap[metricKind] ?: UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH)
        mutex.withLock {
            // Checks again after the delay, because a reset or an earlier stop may have removed
            // the entry.
            val uuid = subscriptionUuidMap[metricKind] ?: return@launch

            // For example, a count of 2 drops to 1 and the observation is kept, while a count of 1
            // drops to 0 and it is stopped.
            if (subscribersMap.decreaseAndGet(metricKind) != 0) {
                return@launch
            }

            val result = stopObserving(uuid)

            if (result is HiActionResponse.Success) {
                subscriptionUuidMap.remove(metricKind)
            } else {
                // Puts the count back to match the still-stored UUID, so a later unsubscribe can
                // try to stop it again.
                subscribersMap.increase(metricKind)
            }
        }
    }

    private suspend fun initObserving(
        metricKind: FitnessMetricKind,
        startDate: Date,
        interval: Double,
    ): UseCaseResult<UUID, HiFailReason> {
        return initObservingLiveValueUseCase.invoke(
            InitObservingLiveValueUseCase.Params(
                metricKind = metricKind,
                startDate = startDate,
                interval = interval,
            ),
        )
    }

    private suspend fun stopObserving(id: UUID): HiActionResponse =
        stopObservingLiveValueUseCase.invoke(id)

    private fun <T> Map<T, Int>.numberOfSubscribers(metricKind: T): Int {
        return get(metricKind) ?: 0
    }

    private fun <T> MutableMap<T, Int>.increase(metricKind: T) {
        this[metricKind] = this.numberOfSubscribers(metricKind) + 1
    }

    private fun <T> MutableMap<T, Int>.decreaseAndGet(metricKind: T): Int =
        max(0, this.numberOfSubscribers(metricKind) - 1).also { this[metricKind] = it }

    companion object {
        const val UNSUBSCRIBE_DELAY_LIVE_DEFAULT_HEALTH = 2000L
        const val UNSUBSCRIBE_DELAY_LIVE_HEART_RATE = 0L
    }
}
