/*
 * Wraps the SDK health service so repositories can start live-value pushes, subscribe to periodic
 * observations, run one-shot reads and wait until a device is ready. Each entry point first checks
 * the nullable `service` and reports a failure instead of calling the SDK when it is missing.
 * Every value coming back from the SDK passes through `validateAndNormalizeHealthValue`, which
 * reports invalid values to both loggers before any caller sees them. `observeLiveValue` records
 * each new subscription in `subscriptionUuidMap` while holding `subscriptionLock`.
 * `waitForServiceToBecomeObservable` is meant to run before an observation call, passed in as
 * `block`.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories.interfaces

import app.ixsaria.data.mappers.toFailReason
import app.ixsaria.data.mappers.toLiveFitnessMetricKind
import app.ixsaria.data.mappers.toUseCaseResultWithHiActionEvent
import app.ixsaria.data.utils.validateAndNormalizeHealthValue
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.responsewrappers.UseCaseResult
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.LiveValueEvent
import java.util.Date
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Shared helpers for repositories that read values from the SDK health service.
 */
internal interface HealthRepositoryModifier {

    /**
     * Nullable, so every method checks it, either with a safe-call chain or a local copy, before
     * talking to the SDK.
     */
    val service: HealthService?

    val logger: AppLogger

    val exceptionLogger: ExceptionLogger

    val deviceStatesFlow: StateFlow<Map<HiSide, HiState>>

    val componentStateFlow: Flow<HiComponentState>

    /**
     * Maps each subscription UUID returned by the SDK to the metric kind it observes; entries are
     * added only by `observeLiveValue`, only on success.
     */
    val subscriptionUuidMap: MutableMap<UUID, LiveFitnessMetricKind>

    /**
     * `observeLiveValue` holds this monitor for both the SDK start call and the map write, so
     * those two steps never interleave across threads.
     */
    val subscriptionLock: Any

    /**
     * Every payload value is normalized before `extractData`. A null from it skips the emission,
     * and a non-null one replaces the flow's current value.
     */
    fun <T : HealthValue, R> fetchLiveValue(
        metricKind: HealthLiveValuesMetric,
        startDate: Date,
        mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        flow: MutableStateFlow<R>,
        type: String,
        extractData: (Map<DeviceInfo, AsyncResult<T, SMError>>) -> R?,
    ): HiActionResponse = runCatching {
        // Evaluates to null when `service` or its `liveValues` is null; the fold below turns that
        // into a GENERAL failure. Emitting replaces the current value of the state flow.
        service?.liveValues?.getLiveValue<T>(metricKind, startDate, mode) { liveValues ->
            extractData(liveValues.mapValues { (_, value) ->
                when (value) {
                    is AsyncResult.Success -> AsyncResult.Success(validateAndNormalizeHealthValue(value.result))
                    is AsyncResult.Failure -> value
                }
            })?.let { flow.tryEmit(it) }
        }
    }.onFailure {
        // Only exceptions thrown while `getLiveValue` runs reach here, including any from
        // callbacks invoked during that call; a callback fired later throws in the SDK's context.
        logger.pii(FunctionalArea.HEALTH, "An error occurred on attempt to refresh live $type time", it)
    }.fold(
        onFailure = { HiActionResponse.Fail() },
        onSuccess = { result ->
            when (result) {
                is Result.Failure -> HiActionResponse.Fail(result.error.toFailReason(), result.error.description)
                // The null case comes from the safe-call chain, so this message names the missing
                // service as the cause.
                null -> HiActionResponse.Fail(HiFailReason.GENERAL, "Failed to refresh live $type time. Reason: health service is null")
                else -> HiActionResponse.Success
            }
        },
    )

    /**
     * Subscribes to repeated SDK reads of `type`. The interval is rounded to whole units, for
     * example 2.5 becomes 3 and 2.4 becomes 2. Each event is copied with a normalized payload
     * before `block` sees it.
     */
    fun <T : HealthValue> observeLiveValue(
        type: HealthLiveValuesMetric,
        startDate: Date?,
        interval: Double,
        groupingMode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        block: (LiveValueEvent<T>) -> Unit,
    ): UseCaseResult<UUID, HiFailReason> = synchronized(subscriptionLock) {
        runCatching {
            service?.liveValues?.startObservingLiveValue<T>(
                metric = type,
                startDate = startDate,
                readIntervals = interval.roundToInt(),
                mode = groupingMode,
            ) { liveValues ->
                block(
                    liveValues.copy(
                        payload = liveValues.payload.mapValues { (_, value) ->
                            when (value) {
                                is AsyncResult.Success -> AsyncResult.Success(validateAndNormalizeHealthValue(value.result))
                                is AsyncResult.Failure -> value
                            }
                        },
                    ),
                )
            }.toUseCaseResultWithHiActionEvent().also { result ->
                if (result is UseCaseResult.Success) {
                    // The UUID returned to the caller becomes the key, so it can later be matched
                    // back to its metric kind.
                    subscriptionUuidMap[result.data] = type.toLiveFitnessMetricKind()
                }
            }
        }.getOrElse {
            // Any exception during the start call yields a GENERAL failure, and nothing is added
            // to the map.
            logger.pii(FunctionalArea.HEALTH, "An error occurred on start live value observation", it)
            UseCaseResult.Fail(HiFailReason.GENERAL)
        }
    }

    /**
     * Normalizes a single value. If it is invalid, the value is reported to the exception logger
     * and logged as an error.
     */
    private fun <T> validateAndNormalizeHealthValue(value: T): T = value.validateAndNormalizeHealthValue {
        exceptionLogger.sendReport(it)
        logger.e(FunctionalArea.HEALTH, "Invalid health value", it)
    }

    /**
     * Suspends until `block` calls its completion. `block` must call completion exactly once,
     * because a second `resume` throws. Cancelling the coroutine does not stop the SDK request.
     * Successful maps have each value normalized before `mapper` runs.
     */
    suspend fun <T, R> readValueDeviceInfo(
        mapper: (Map<DeviceInfo, T>) -> R,
        block: HealthService.(completion: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit) -> Unit,
    ): UseCaseResult<R, HiFailReason> {
        // Copied into a local so the null check smart-casts and cannot change between the check
        // and the call.
        val service = service
        return if (service != null) {
            suspendCancellableCoroutine { cancellableContinuation ->
                service.block { liveValues ->
                    cancellableContinuation.resume(
                        when (liveValues) {
                            is AsyncResult.Failure -> UseCaseResult.Fail(liveValues.error.toFailReason())
                            is AsyncResult.Success -> UseCaseResult.Success(
                                mapper(
                                    liveValues.result.mapValues { (_, value) ->
                                        validateAndNormalizeHealthValue(value)
                                    },
                                ),
                            )
                        },
                    )
                }
            }
        } else {
            logger.e(FunctionalArea.HEALTH, "Health service is not available, cannot perform operation")
            UseCaseResult.Fail(HiFailReason.GENERAL)
        }
    }

    suspend fun waitForServiceToBecomeObservable(
        result: UseCaseResult<UUID, HiFailReason> = UseCaseResult.Fail(HiFailReason.GENERAL),
        block: suspend () -> UseCaseResult<UUID, HiFailReason>,
    ): UseCaseResult<UUID, HiFailReason> {
        // Suspends until at least one side reports CONNECTED. `result` is returned only if the
        // filtered flow completes without a match.
        deviceStatesFlow.filter { it.isNotEmpty() && it.any { state -> state.value == HiState.CONNECTED } }.firstOrNull()
            ?: return result
        // Reads the current component state; `first()` throws `NoSuchElementException` if the flow
        // completes without emitting.
        val state = componentStateFlow.first()
        return when (state) {
            HiComponentState.STARTED -> {
                block()
            }

            else -> {
                // When the component has not started yet, this waits for STARTED and then runs
                // `block`, falling back to `result` if the flow ends first.
                componentStateFlow.filter { it == HiComponentState.STARTED }.firstOrNull()?.let { block() } ?: result
            }
        }
    }
}
