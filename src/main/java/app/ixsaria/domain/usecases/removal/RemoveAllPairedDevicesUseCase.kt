/*
 * Removes all paired devices through the pairing repository, then suspends until the repository
 * reports an empty paired group. A non-Success response returns at once, skipping both the
 * monitoring cancellation and the wait. On success it cancels the pending monitoring data logging
 * event first, then collects currentlyPairedHiGroupFlow until an empty emission stops it.
 */
package app.ixsaria.domain.usecases.removal

import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.monitoring.CancelMonitoringDataLoggingNotTriggeredEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

class RemoveAllPairedDevicesUseCase @Inject constructor(
    private val hiPairingRepository: HiPairingRepository,
    private val cancelMonitoringDataLoggingNotTriggeredEventUseCase: CancelMonitoringDataLoggingNotTriggeredEventUseCase,
    private val logger: AppLogger
) : UnitSuspendedBaseUseCase<HiActionResponse> {

    override suspend fun invoke(params: Unit): HiActionResponse {
        logger.d(FunctionalArea.PAIRING, "Requesting pairing repository to remove all paired devices")
        val response = hiPairingRepository.removeAllPairedDevices()
        logger.d(FunctionalArea.PAIRING, "Device removal response: $response")

        // Returning early leaves the monitoring event scheduled when removal fails.
        if (response !is HiActionResponse.Success) {
            return response
        }

        cancelMonitoringDataLoggingNotTriggeredEventUseCase.invoke()

        // Suspend until the currently paired group has become empty
        hiPairingRepository.currentlyPairedHiGroupFlow
            .takeWhile { it.isNotEmpty() }
            .collect()
        // Reached once the flow emits an empty group or completes; if neither happens, invoke
        // stays suspended at the collect.
        logger.d(FunctionalArea.PAIRING, "Devices removed successfully.")
        // The repository's own Success response is returned after the wait.
        return response
    }
}
