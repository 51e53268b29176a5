/*
 * Removes all paired devices only after every component has stopped, then either restores the
 * Common mode on failure or wipes settings and returns to the Default mode on success. invoke
 * drives the sequence: it raises a shared progress flag, sets the mode to AllDisabled, and
 * suspends until the component-state flow reports every component STOPPED. Only then does it call
 * the removal use case. resetSettings runs only after a Success response and before the mode is
 * set to Default. A finally block clears the progress flag on every exit and sets the mode to
 * Common when the sequence did not finish.
 */
package app.ixsaria.domain.usecases.remove

import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.usecases.aggregates.HiComponentManagerAggregate
import app.ixsaria.domain.usecases.background.CancelBackgroundOperationsUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.ota.availabilitycheck.ResetOtaUpdateAvailabilityCheckUseCase
import app.ixsaria.domain.usecases.removal.RemoveAllPairedDevicesUseCase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * As a singleton, one progress flag is shared, so every caller of listenToDeviceRemoval observes
 * the same removal run.
 */
@Singleton
class RemoveDeviceUseCase @Inject constructor(
    private val removeAllPairedDevicesUseCase: RemoveAllPairedDevicesUseCase,
    private val componentManagerAggregate: HiComponentManagerAggregate,
    private val cancelBackgroundOperationsUseCase: CancelBackgroundOperationsUseCase,
    private val resetLocalStoredDataUseCase: ResetLocalStoredDataUseCase,
    private val deregisterRemoteNotificationTokenUseCase: DeregisterRemoteNotificationTokenUseCase,
    private val resetOtaUpdateAvailabilityCheckUseCase: ResetOtaUpdateAvailabilityCheckUseCase,
    internal val logger: AppLogger
) : SuspendedBaseUseCase<Unit, HiActionResponse> {

    /* MutableStateFlow which serves to notify that device removal is in progress. */
    private val removeDeviceInProgress = MutableStateFlow(false)

    override suspend fun invoke(params: Unit): HiActionResponse {

        // Raised before the try, so listeners see true for the whole operation, including the wait
        // for components to stop.
        removeDeviceInProgress.emit(true)
        // Stays false if an exception or cancellation escapes anywhere before the return,
        // including while waiting for the state flow.
        var completed = false
        try {
            logger.d(
                FunctionalArea.PAIRING,
                "Removing devices in progress. Stopping all services..."
            )

            // Set manager mode to All disabled to stop all services
            componentManagerAggregate.setHiManagerModeUseCase.invoke(HiManagerMode.AllDisabled)
            logger.d(FunctionalArea.PAIRING, "All services stop requested")

            // Wait until all services are stopped
            componentManagerAggregate.getComponentStatesFlowUseCase.invoke()
                .onEach { state ->
                    val waitingFor = state.filter { it.value != HiComponentState.STOPPED }
                    // waitingFor keeps only entries not yet STOPPED; with two components where one
                    // is STOPPED, only the other is logged.
                    logger.d(FunctionalArea.PAIRING, "Waiting for $waitingFor to stop")
                }
                .filter { state -> state.all { it.value == HiComponentState.STOPPED } }
                .take(1)
                .collect()

            // Reached only after a state in which every value is STOPPED has been seen; an empty
            // map passes at once, and a flow that never reaches that state keeps invoke suspended.
            logger.d(
                FunctionalArea.PAIRING,
                "All services stopped, proceeding with device removal"
            )

            // Remove all paired devices
            val removeDevicesResult = removeAllPairedDevicesUseCase.invoke()
            // Any response other than Success counts as failure: settings are kept and services
            // resume in Common mode.
            if (removeDevicesResult != HiActionResponse.Success) {
                logger.d(
                    FunctionalArea.PAIRING,
                    "Removing devices failed, setting HiManagerMode to Common"
                )
                componentManagerAggregate.setHiManagerModeUseCase.invoke(HiManagerMode.Common)
            } else {
                logger.d(
                    FunctionalArea.PAIRING,
                    "Removing devices was successful, resetting settings and HiManagerMode to Default"
                )
                // Removing devices was successful, reset settings
                resetSettings()

                // reset the HiManagerMode to Default
                componentManagerAggregate.setHiManagerModeUseCase.invoke(HiManagerMode.Default)
            }
            completed = true
            // The removal response is returned unchanged, so a failure is reported to the caller
            // rather than thrown.
            return removeDevicesResult
        } finally {
            // Without this, an interrupted run, such as an exception in resetSettings, would leave
            // every service disabled.
            if (!completed) {
                // NonCancellable lets this suspending mode change run even when invoke was
                // cancelled.
                withContext(NonCancellable) {
                    componentManagerAggregate.setHiManagerModeUseCase.invoke(HiManagerMode.Common)
                }
            }
            // Cleared on every exit path before the result is returned or the error propagates.
            removeDeviceInProgress.value = false
        }
    }

    /**
     * Listen to device removal progress
     */
    fun listenToDeviceRemoval(): Flow<Boolean> = removeDeviceInProgress

    /**
     * Deregisters the remote notification token.
     * Triggers cancellation of background operations.
     * Resets the locally stored data.
     * Resets the OTA update availability check.
     */
    private suspend fun resetSettings() {
        // These run in sequence; if one throws, the later ones are skipped and invoke's finally
        // sets the mode to Common.
        deregisterRemoteNotificationTokenUseCase.invoke()
        cancelBackgroundOperationsUseCase.invoke()
        resetLocalStoredDataUseCase.invoke()
        resetOtaUpdateAvailabilityCheckUseCase.invoke()
    }
}
