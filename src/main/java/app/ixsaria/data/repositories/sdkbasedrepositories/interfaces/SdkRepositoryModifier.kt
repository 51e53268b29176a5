/*
 * Interface default methods adapt a callback-based SDK service to coroutines and flows.
 * Implementers supply a nullable service, a logger, a component label used in messages and a way
 * to launch jobs in their scope. The change and read helpers read the service once and, when it is
 * null, return a failure result without calling the SDK. The suspending helpers wait for the SDK
 * callback and log SMError failures. The observation helpers register on an Observable, transform
 * each value and forward it into a caller-owned shared or state flow from a job started with
 * launchInServiceScope, unregistering when that job is cancelled.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories.interfaces

import app.ixsaria.data.mappers.toHiActionResponse
import app.ixsaria.data.mappers.toHiSide
import app.ixsaria.data.mappers.toHiState
import app.ixsaria.data.mappers.toPropertyRange
import app.ixsaria.data.utils.emitAllTo
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PropertyRange

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.SideIndependentModifier

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

interface SdkRepositoryModifier<S : Any> {
    val service: S?
    val logger: AppLogger
    val hiComponent: HiComponent

    fun launchInServiceScope(block: suspend CoroutineScope.() -> Unit): Job

    suspend fun executeChange(block: S.((AsyncResult<Unit, SMError>) -> Unit) -> Unit): HiActionResponse =
        executeChangeWithCustomMapping(
            block = block,
            mapResult = AsyncResult<Unit, SMError>::toHiActionResponse,
        )

    suspend fun executeChangeWithCustomMapping(
        block: S.((AsyncResult<Unit, SMError>) -> Unit) -> Unit,
        mapResult: AsyncResult<Unit, SMError>.() -> HiActionResponse,
    ): HiActionResponse {
        // Copying the property into a local lets the smart cast hold after the null check, because
        // an interface val may return a different value on each read.
        val service = service
        return if (service != null) {
            // The callbackFlow plus first() pair turns one callback into a suspending result.
            // first() cancels the flow after the first mapped value, which ends awaitClose.
            // Without awaitClose the producer would return and close the channel before the SDK
            // calls back.
            callbackFlow {
                block(service) { result ->
                    if (result is AsyncResult.Failure) {
                        logger.e(
                            functionalArea = FunctionalArea.SDK_MANAGER,
                            message = "Error occurred in $hiComponent with ${result.error.description}",
                        )
                    }
                    // trySend is used because the callback is not suspending. A later callback,
                    // sent after first() has already cancelled the flow, goes to a closed channel
                    // and is not delivered.
                    trySend(result.mapResult())
                }
                awaitClose()
            }.first()
        } else {
            HiActionResponse.Fail(
                reason = HiFailReason.GENERAL,
                description = "Service is not available for $hiComponent",
            )
        }
    }

    /**
     * No completion callback is awaited, so Success only means that block ran without throwing.
     */
    fun triggerChange(block: (S) -> Unit): HiActionResponse {
        val service = service
        return if (service != null) {
            block(service)
            HiActionResponse.Success
        } else {
            HiActionResponse.Fail(
                reason = HiFailReason.GENERAL,
                description = "Service is not available for $hiComponent",
            )
        }
    }

    suspend fun <T> readValue(block: S.((AsyncResult<T, SMError>) -> Unit) -> Unit): AsyncResult<T, SMError> {
        val service = service
        return if (service != null) {
            // The SDK must invoke the callback exactly once. Calling resume on an already resumed
            // continuation throws IllegalStateException.
            suspendCancellableCoroutine { continuation ->
                block(service) { result ->
                    if (result is AsyncResult.Failure) {
                        logger.e(
                            functionalArea = FunctionalArea.SDK_MANAGER,
                            message = "Error occurred in $hiComponent with ${result.error.description}",
                        )
                    }
                    continuation.resume(result)
                }
            }
        } else {
            AsyncResult.Failure(SMError.InternalError("Service is not available for $hiComponent"))
        }
    }

    fun <T> Observable<T>.observeNotNullOn(flow: MutableSharedFlow<T>) =
        observeNotNullOn(flow) { it }

    fun <T, R> Observable<T>.observeOn(flow: MutableSharedFlow<R>, transform: suspend (T) -> R) =
        launchInServiceScope {
            observeOn(transform).emitAllTo(flow)
        }

    suspend fun <T, R> Observable<T>.observeNotNullSyncOn(
        flow: MutableSharedFlow<R>,
        transform: suspend (T) -> R,
    ): Job {
        // This flag signals that register has returned inside the launched job. The caller waits
        // on it so that values published after this function returns reach the flow.
        val enqueued = MutableStateFlow(false)
        val job = launchInServiceScope {
            callbackFlow<T> {
                // The token is kept so the awaitClose below can unregister when the job is
                // cancelled.
                val token = this@observeNotNullSyncOn.register({ trySend(it) }, true)
                enqueued.emit(true)
                awaitClose { token.unregister() }
            }
                .map(transform)
                .emitAllTo(flow)
        }
        // Suspends until the observer has been registered
        enqueued
            .filter { it }
            .first()
        return job
    }

    /**
     * A transform that returns null skips emission, so a state flow keeps its previous value.
     */
    fun <T, R> Observable<T>.observeNotNullOn(
        flow: MutableSharedFlow<R>,
        transform: suspend (T) -> R?,
    ) = launchInServiceScope {
        observeOn(transform).filterNotNull().emitAllTo(flow)
    }

    fun DeviceService.observeOn(deviceStatesFlow: MutableStateFlow<Map<HiSide, HiState>>) =
        deviceStates.observeNotNullOn(deviceStatesFlow) {
            // Each SDK device key is reduced to its HiSide. If two entries map to the same HiSide,
            // associate keeps the later one.
            it.entries.associate { deviceWithState -> deviceWithState.key.side.toHiSide() to deviceWithState.value.toHiState() }
        }

    fun <T : MonitoringSideDependentFeature, R> T.observeOn(
        flow: MutableStateFlow<R>,
        read: suspend T.(Set<PairedDevice>) -> R?,
    ) {
        // Only devices whose state is Available are passed to read. For example, {A: Available, B:
        // NotSupported} calls read with {A}. With no available device, the helper logs a warning
        // and returns null, so nothing is emitted.
        state.observeNotNullOn(flow) { states ->
            val availableDevices = states
                .filter { it.value == FeatureState.Available }
                .keys
                .toSet()
            if (availableDevices.isNotEmpty()) {
                read(this@observeOn, availableDevices)
            } else {
                logger.w(
                    functionalArea = FunctionalArea.SDK_MANAGER,
                    message = "No available devices for $hiComponent for feature ${this@observeOn::class.java.simpleName}"
                )
                null
            }
        }
    }

    fun <T : MonitoringSideIndependentFeature> T.observeOn(
        flow: MutableStateFlow<Boolean?>,
        read: suspend T.() -> Boolean,
    ) {
        // This uses observeOn rather than observeNotNullOn, so a null result is written into the
        // Boolean? flow and tells observers the availability is unknown.
        state.observeOn(flow) { state ->
            when (state) {
                FeatureState.Available -> read(this@observeOn)
                // NotAvailable values with these two reasons are matched by equality before the
                // general NotAvailable branch, so they yield false. That later branch also makes
                // the when exhaustive.
                FeatureState.NotSupported,
                FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice),
                FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice),
                    -> false
                // Any other unavailability emits no value
                is FeatureState.NotAvailable -> null
            }
        }
    }

    fun SideIndependentModifier<Double>.observeNotNullOn(
        isAvailableFlow: MutableStateFlow<Boolean>,
        valueFlow: MutableStateFlow<Double>,
        rangeFlow: MutableStateFlow<PropertyRange>,
    ) {
        // Each call starts its own independent job. A null range is skipped, so rangeFlow keeps
        // its last value.
        available.observeNotNullOn(isAvailableFlow)
        value.observeNotNullOn(valueFlow)
        range.observeNotNullOn(rangeFlow) { it?.toPropertyRange() }
    }

    /**
     * The flow is cold: each collection registers a new observer, and cancelling that collection
     * unregisters it through the token.
     */
    private fun <R, T> Observable<T>.observeOn(transform: suspend (T) -> R): Flow<R> =
        callbackFlow<T> {
            val token = register({ trySend(it) }, true)
            awaitClose { token.unregister() }
        }
            .map(transform)
}
