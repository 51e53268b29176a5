/*
 * Ties a heart-rate subscription to the lifecycle of whatever registers this observer: resume
 * subscribes HEART_RATE from the start of today and pause unsubscribes. Each step first reads one
 * value from the observing-state flow and acts only when it is true. Both run as separate
 * coroutines on the injected scope, so they finish after the callback returns.
 */
package app.ixsaria.android.componentmanager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.usecases.health.heartrate.GetLiveHeartRateObservingStateFlowUseCase
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class HiComponentLiveHeartRateSubscriptionManager @Inject constructor(
    private val externalScope: CoroutineScope,
    private val subscriptionManager: HealthSubscriptionManager,
    private val getLiveHeartRateObservingStateFlowUseCase: Provider<GetLiveHeartRateObservingStateFlowUseCase>,
) : DefaultLifecycleObserver {

    /**
     * Recomputed on every read, so each resume uses the start of the day on which it runs, not the
     * day the object was created.
     */
    val startDay: Date
        get() = Date().getStartOfDay()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObservingLiveHeartRateIfNeed()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopObserveLiveHeartRateIfNeed()
    }

    private fun stopObserveLiveHeartRateIfNeed() = externalScope.launch {
        // take(1) ends collect after the first emitted value, so the coroutine finishes instead of
        // following later state changes.
        getLiveHeartRateObservingStateFlowUseCase.get()
            .invoke().take(1).collect { isObserving ->
                if (isObserving) {
                    subscriptionManager.unsubscribe(
                        FitnessMetricKind.HEART_RATE,
                    )
                }
            }
    }

    private fun startObservingLiveHeartRateIfNeed() = externalScope.launch {
        getLiveHeartRateObservingStateFlowUseCase.get()
            .invoke().take(1).collect { isObserving ->
                if (isObserving) {
                    subscriptionManager.subscribe(
                        FitnessMetricKind.HEART_RATE,
                        startDay,
                        1.1145578231292517,
                    )
                }
            }
    }
}
