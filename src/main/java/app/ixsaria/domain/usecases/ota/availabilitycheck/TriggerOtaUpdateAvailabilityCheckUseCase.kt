/*
 * Emits a firmware update reminder action each time three conditions become true together: a
 * device is paired, availability has not yet been checked today, and both the over-the-air and
 * basic remote control components are started. Each condition arrives as a flow, and the three are
 * combined into one boolean. Repeats of that boolean are dropped, so each switch from false to
 * true triggers one availability query. The query result maps to SCHEDULE or CANCEL.
 */
package app.ixsaria.domain.usecases.ota.availabilitycheck

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateAvailabilityReminderAction
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class TriggerOtaUpdateAvailabilityCheckUseCase @Inject constructor(
    private val isOtaUpdateAvailabilityNotYetCheckedTodayUseCase: IsOtaUpdateAvailabilityNotYetCheckedTodayUseCase,
    private val isFirmwareUpdateAvailableUseCase: IsFirmwareUpdateAvailableUseCase,
    private val hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    private val getComponentStatesUseCase: GetComponentStatesUseCase,
    private val logger: AppLogger
) : FlowBaseUseCase<Unit, OtaFirmwareUpdateAvailabilityReminderAction> {

    /**
     * Trigger OTA update availability check if at least one HI is paired, OTA availability is not yet checked today and the components of interest are started:
     * - [HiComponent.OVER_THE_AIR]
     * - [HiComponent.BASIC_REMOTE_CONTROL]
     */
    override fun invoke(params: Unit): Flow<OtaFirmwareUpdateAvailabilityReminderAction> {
        val hasPairedHis = hasPairedDevicesUseCase()
        val isTodayNotYetChecked = isOtaUpdateAvailabilityNotYetCheckedTodayUseCase()
        val componentStates = getComponentStatesUseCase()

        val areNecessaryComponentsStarted = componentStates
            .map {
                // Reducing the component states to one boolean and dropping repeats keeps state
                // changes in other components from emitting again here.
                HiComponent.OVER_THE_AIR.isStarted(it) && HiComponent.BASIC_REMOTE_CONTROL.isStarted(it)
            }
            .distinctUntilChanged()

        // Combine waits until all three flows have emitted once, then recomputes and logs on every
        // later emission from any of them.
        val trigger = combine(
            hasPairedHis,
            isTodayNotYetChecked,
            areNecessaryComponentsStarted
        ) { hasApparent, notYetChecked, necessaryStarted ->
            logger.i(
                FunctionalArea.OTA,
                "checking trigger for OTA update availability check: hasPairedHis = $hasApparent, isTodayNotYetChecked = $notYetChecked, areNecessaryComponentsStarted = $necessaryStarted"
            )
            hasApparent && notYetChecked && necessaryStarted
        }.distinctUntilChanged()

        // Filtering out false means that a condition turning false emits nothing; it does not
        // cancel an earlier SCHEDULE.
        return trigger
            .filter { it }
            .map { isFirmwareUpdateAvailableUseCase() }
            .map {
                when {
                    // Only a result equal to true schedules; any other value yields CANCEL.
                    it == true -> OtaFirmwareUpdateAvailabilityReminderAction.SCHEDULE
                    else -> OtaFirmwareUpdateAvailabilityReminderAction.CANCEL
                }
            }
    }
}
