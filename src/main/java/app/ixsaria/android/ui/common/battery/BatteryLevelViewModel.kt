/*
 * Turns per-side connection states, battery levels and a shared rechargeable flag into a display
 * state for each HiSide. It then derives a remaining-usage-time state from that map, an access
 * flag and per-side usage data. batteryStateFlow feeds remainingUsageTimeFlow, so a new value from
 * any upstream flow recomputes both. Each combine emits only after every one of its sources has
 * emitted at least once. distinctUntilChanged drops repeats of an equal result.
 */
package app.ixsaria.android.ui.common.battery

import androidx.lifecycle.ViewModel
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import app.ixsaria.domain.usecases.rut.GetBatteryRemainingUsageTimeUseCase
import app.ixsaria.domain.usecases.rut.IsBatteryRemainingUsageTimeFullyAccessibleUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class BatteryLevelViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getBatteryLevelUseCase: GetBatteryLevelUseCase,
    isBatteryRemainingUsageTimeFullyAccessibleUseCase: IsBatteryRemainingUsageTimeFullyAccessibleUseCase,
    getBatteryRemainingUsageTimeUseCase: GetBatteryRemainingUsageTimeUseCase,
    arePairedHisRechargeableUseCase: ArePairedHisRechargeableUseCase,
) : ViewModel() {

    val batteryStateFlow: Flow<Map<HiSide, ConnectionState>> =
        combine(
            getAdvancedHiStateUseCase(),
            getBatteryLevelUseCase(),
            arePairedHisRechargeableUseCase(),
        ) { hIsState, batteryLevelPerHiSide, arePairedHisRechargeable ->
            // Unknown (null) counts as not rechargeable.
            val areHIsRechargeable = arePairedHisRechargeable == true
            // Every HiSide entry gets a value, so a side missing from hIsState still appears and
            // falls to the null branch as NotPaired.
            HiSide.entries.associateWith { hiSide ->
                when (hIsState[hiSide]) {
                    HiConnectionState.Connected.JustConnected -> ConnectionState.Connected(
                        areHIsRechargeable
                    )

                    HiConnectionState.Connecting -> ConnectionState.Connecting(
                        isRechargeable = areHIsRechargeable
                    )

                    HiConnectionState.Disconnected, HiConnectionState.Unconnectable -> ConnectionState.Disconnected(
                        isRechargeable = areHIsRechargeable
                    )

                    // Only a normal connection to rechargeable devices shows a percentage. A side
                    // with no reported level becomes Error instead of being hidden.
                    HiConnectionState.Connected.Normal -> if (areHIsRechargeable) {
                        val percentage = batteryLevelPerHiSide[hiSide]

                        return@associateWith if (percentage != null) {
                            ConnectionState.ShowBattery(percentage)
                        } else {
                            ConnectionState.NotVisible.Error
                        }
                    } else {
                        ConnectionState.Connected(isRechargeable = false)
                    }

                    HiConnectionState.None -> ConnectionState.NotVisible.NotPaired
                    null -> ConnectionState.NotVisible.NotPaired
                }
            }
        }.distinctUntilChanged()

    /**
     * Depends on batteryStateFlow, so it emits nothing until the battery map has been built once.
     */
    val remainingUsageTimeFlow: Flow<RutState> = combine(
        batteryStateFlow,
        isBatteryRemainingUsageTimeFullyAccessibleUseCase(),
        getBatteryRemainingUsageTimeUseCase(),
    ) { stateWparired, areHIsRechargeable, data ->
        // filter out the sides that are not paired
        val hiStates = stateWparired.filterValues { it != ConnectionState.NotVisible.NotPaired }
        // all() is true on an empty map. For example, left ShowBattery and right NotPaired leaves
        // only left, so the result is true, while left Connecting makes it false.
        val hisConnected = hiStates.all { (_, connectionState) ->
            connectionState is ConnectionState.ShowBattery
        }
        // Usage time is offered only when access is granted and every paired side is showing its
        // battery, or no side is paired.
        val areHIsRechargeableFinal = areHIsRechargeable && (hisConnected || hiStates.isEmpty())

        if (areHIsRechargeableFinal) {
            // One side with invalid quality keeps the whole state InProgress, even if the other
            // side's data is fine.
            if (data.isEmpty() || data.values.any { it.isInvalidQuality }) {
                RutState.InProgress
            } else {
                // Keeps the keys of data and replaces each entry with its rut value.
                RutState.Show(data.mapValues { it.value.rut })
            }
        } else {
            RutState.NotAvailable
        }

    }.distinctUntilChanged()
}
