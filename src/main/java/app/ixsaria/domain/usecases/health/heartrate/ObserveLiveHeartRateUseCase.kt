/*
 * Turns the repository's raw live heart-rate stream into a smoothed StateFlow, seeded with the
 * last value restored from preferences. Each valid sample goes through an exponential smoother,
 * becomes the fallback value and is persisted. Invalid samples re-publish the fallback marked
 * invalid, and errors pass through typed as ERROR. Only every other valid sample is published.
 * Each valid sample also restarts a timer that re-publishes the fallback as invalid when no new
 * sample follows within LIVE_HEART_RATE_NO_VALUE_DELAY. The atomics hold state shared by the
 * mapping step and that timer.
 */
package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.domain.models.health.LIVE_HEART_RATE_NO_VALUE_DELAY
import app.ixsaria.domain.models.health.heartrate.LiveHeartRateData
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ObserveLiveHeartRateUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val metricsRepository: HiHealthMetricsRepository,
    private val prefRepository: HealthPreferencesRepository
) : StateFlowUnitBaseUseCase<SmoothedLiveHeartRateData> {
    private var observeLiveHeartRateJob: Job? = null
    private var stopJob: Job? = null
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the whole scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
    /**
     * Holds an invalid EMPTY value until restoreLiveHeartRateData replaces it.
     */
    private val liveHeartRateFlow = MutableStateFlow(LiveHeartRateData.EMPTY.asSmoothedAndInvalid())

    /**
     * -1 means there is no previous sample yet, so the first sample can never count as a repeat.
     */
    private val prevHeartRate = AtomicInteger(-1)
    /**
     * -1 means smoothing has no history, and the next sample is taken unsmoothed.
     */
    private val heartRateCorrectionValue = AtomicInteger(-1)

    /**
     * Reset to 0 by every invalid sample, so the first valid sample after that gets index 1 and is
     * published.
     */
    private val emittedValueIndex = AtomicLong(INITIAL_INDEX)
    private val sameValueStartTime = AtomicLong(NO_TIME)
    private val fallbackLiveHeartRateData = AtomicReference<LiveHeartRateData>(LiveHeartRateData.EMPTY)

    init {
        // Collection starts at construction, not on the first invoke.
        observeLiveHeartRate(coroutineDispatcher)
    }

    /**
     * params is ignored, and every call returns the same shared flow.
     */
    override operator fun invoke(params: Unit): StateFlow<SmoothedLiveHeartRateData> = liveHeartRateFlow

    private fun observeLiveHeartRate(dispatcher: CoroutineDispatcher) {
        observeLiveHeartRateJob?.cancel()
        observeLiveHeartRateJob = coroutineScope.launch(dispatcher) {
            // Runs before collection starts, so the cached value is the first one observers see.
            restoreLiveHeartRateData()

            metricsRepository.liveHeartRateFlow
                .map { heartRateData ->
                    if (heartRateData is LiveHeartRateData.Error) return@map heartRateData.asSmoothed()
                    // isValid updates prevHeartRate and sameValueStartTime, so it must run exactly
                    // once per sample.
                    if (heartRateData.isValid()) {
                        val smoothedHeartRateData = smoothHeartRate(heartRateData)
                        fallbackLiveHeartRateData.set(smoothedHeartRateData)

                        val smoothedData =
                            smoothedHeartRateData.asSmoothedAndValid()

                        // If the write takes longer than one second it is abandoned, and the
                        // sample is still published.
                        withTimeoutOrNull(storeLiveHeartDelay) {
                            prefRepository.lastSmoothedLiveHeartRateData.setValue(
                                smoothedData
                            )
                        }

                        smoothedData
                    } else {
                        // Republishes the last smoothed (or restored) value, not the rejected raw
                        // sample.
                        fallbackLiveHeartRateData.get().asSmoothedAndInvalid()
                    }
                }
                .onEach { smoothedData ->
                    stopJob?.cancel()

                    if (!smoothedData.isValid) {
                        emittedValueIndex.set(INITIAL_INDEX)
                        liveHeartRateFlow.emit(smoothedData)
                        return@onEach
                    }

                    // Indices 1, 2, 3, 4 publish samples 1 and 3 and skip 2 and 4, halving the
                    // output rate.
                    if (emittedValueIndex.incrementAndGet().isOdd()) liveHeartRateFlow.emit(
                        smoothedData
                    )

                    // The timer is a child of the collecting coroutine, so cancelling
                    // observeLiveHeartRateJob also cancels it.
                    stopJob = launch(dispatcher) { emitCachedValueAfterDelay() }
                }
                .launchIn(this)
        }
    }

    private suspend fun restoreLiveHeartRateData() {
        val cachedHeartRateData = prefRepository.lastSmoothedLiveHeartRateData.getValue()
        fallbackLiveHeartRateData.set(cachedHeartRateData.asLiveHeartRateData())
        // tryEmit on a MutableStateFlow never suspends and always succeeds.
        liveHeartRateFlow.tryEmit(cachedHeartRateData)
    }

    private fun smoothHeartRate(rawHeartRateData: LiveHeartRateData): LiveHeartRateData {
        // s = ALPHA·raw + corr, where corr is the rounded (1−ALPHA)·previous s. With ALPHA ≈ 0.31:
        // raw 80 gives s = 80 and corr = 55; then raw 90 gives 27.9 + 55 = 82.9, which is
        // published as 83 with corr = 57.
        var smoothedHeartRate = heartRateCorrectionValue.get().takeIf { it != -1 }?.let { corr ->
            ALPHA * rawHeartRateData.heartRate + corr
        } ?: rawHeartRateData.heartRate.toDouble()

        heartRateCorrectionValue.set(((1 - ALPHA) * smoothedHeartRate).roundToInt())
        return LiveHeartRateData.General(
            heartRate = smoothedHeartRate.roundToInt(),
            qualityFactor = rawHeartRateData.qualityFactor
        )
    }

    private suspend fun emitCachedValueAfterDelay() {
        // Cancelled from the onEach step whenever a sample arrives first.
        delay(LIVE_HEART_RATE_NO_VALUE_DELAY)

        val smoothedInvalidData = fallbackLiveHeartRateData.get().asSmoothedAndInvalid()
        liveHeartRateFlow.emit(smoothedInvalidData)
    }

    /**
     * Live heart rate is valid if => qualityFactor >= 40 && hr >= 1, unless
     * qualityFactor == 40 and hr has stayed the same for longer than sameValueDelay
     */
    private fun LiveHeartRateData.isValid(): Boolean {
        // Stores the current rate for the next call whatever this call returns.
        val prevHr = prevHeartRate.getAndSet(heartRate)

        val qualityFactorIsExpected = qualityFactor >= MINIMUM_ALLOWABLE_QUALITY_FACTOR
        val heartRateIsExpected = heartRate >= MINIMUM_ALLOWABLE_HEART_RATE
        val allValuesShouldBeTheSame = qualityFactor == MINIMUM_ALLOWABLE_QUALITY_FACTOR &&
                prevHr == heartRate

        return when {
            !(qualityFactorIsExpected && heartRateIsExpected) -> {
                sameValueStartTime.set(NO_TIME)
                false
            }

            // Only at exactly the minimum quality factor does an unchanged rate stay valid for at
            // most sameValueDelay. A higher quality factor never hits this case.
            allValuesShouldBeTheSame -> {
                // Sets the start only on the first repeat of a run, so the 15 seconds count from
                // the second identical sample.
                sameValueStartTime.compareAndSet(NO_TIME, System.currentTimeMillis())
                val result =
                    (System.currentTimeMillis() - sameValueStartTime.get()) <= sameValueDelay.longMillis()
                result
            }

            else -> {
                sameValueStartTime.set(NO_TIME)
                true
            }
        }
    }

    private fun Long.isOdd() = this % 2 == 1L

    private fun LiveHeartRateData.asSmoothedAndInvalid() = SmoothedLiveHeartRateData(
        heartRate, qualityFactor, SmoothedLiveHeartRateData.Type.INVALID
    )

    private fun LiveHeartRateData.asSmoothedAndValid() = SmoothedLiveHeartRateData(
        heartRate, qualityFactor, SmoothedLiveHeartRateData.Type.VALID
    )

    private fun LiveHeartRateData.Error.asSmoothed() = SmoothedLiveHeartRateData(
        heartRate, qualityFactor, SmoothedLiveHeartRateData.Type.ERROR
    )

    /**
     * Drops the Type, so a restored value is used only as fallback data.
     */
    private fun SmoothedLiveHeartRateData.asLiveHeartRateData() =
        LiveHeartRateData.General(heartRate, qualityFactor)

    private companion object {
        //smoothing parameters
        const val FS = 0.897216796875

        const val TAU = 3.0
        // ALPHA = 1 − exp(−1/(FS·TAU)). This is a first-order low-pass coefficient, and a larger
        // TAU gives heavier smoothing.
        val ALPHA = 1 - exp(-1 / FS / TAU)

        const val NO_TIME = -1L
        const val INITIAL_INDEX = 0L
        const val MINIMUM_ALLOWABLE_QUALITY_FACTOR = 40
        const val MINIMUM_ALLOWABLE_HEART_RATE = 1

        // Measured with wall-clock time from System.currentTimeMillis.
        val sameValueDelay = 15.seconds
        val storeLiveHeartDelay = 1.seconds
    }
}
