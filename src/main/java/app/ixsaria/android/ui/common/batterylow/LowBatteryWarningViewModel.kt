/*
 * Turns per-side Hi battery levels and connection states into a low-battery warning signal for the
 * UI. Levels and states are merged into a per-side status map, which is then combined with a
 * stored "warning shown" flag. The flag is set when a warning is emitted and cleared once every
 * side reports charged.
 */
package app.ixsaria.android.ui.common.batterylow

import androidx.lifecycle.ViewModel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.aggregates.BatteryLowWarningShownAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.HiConnectionAggregateUseCase
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile

internal class LowBatteryWarningViewModel @Inject constructor(
    hiConnectionAggregateUseCase: HiConnectionAggregateUseCase,
    private val batteryLowWarningShownAggregateUseCase: BatteryLowWarningShownAggregateUseCase,
) : ViewModel() {
  /**
   * Each side in the battery map becomes UNKNOWN when it is not CONNECTED or has no level, LOW at
   * 20 or below, and CHARGED otherwise; a connected side at 20 is LOW, at 21 CHARGED. Leading
   * empty maps are skipped and repeated maps are suppressed.
   */
  private val batteryLevelForConnectedHisFlow =
      combine(
              hiConnectionAggregateUseCase.getBatteryLevelUseCase(),
              hiConnectionAggregateUseCase.getDeviceStatesUseCase(),
          ) { batteryLevelPerHi, connectionStatePerHi ->
            batteryLevelPerHi.mapValues { (sideName, batteryLevel) ->
              when {
                // ignore battery level for disconnected Hi or when no level is reported
                connectionStatePerHi[sideName] != HiState.CONNECTED || batteryLevel == null ->
                    HiBatteryStatusPerSide.UNKNOWN
                batteryLevel != null && batteryLevel <= 20 ->
                    HiBatteryStatusPerSide.LOW
                else -> HiBatteryStatusPerSide.CHARGED
              }
            }
          }
          .dropWhile { it.isEmpty() }
          .distinctUntilChanged()

  /**
   * While the flag is set, the only possible emission is ALL_CHARGED; otherwise a value is emitted
   * only when some side is LOW.
   */
  val showLowBatteryWarningDialogFlow: Flow<HiBatteryStatus> =
      batteryLevelForConnectedHisFlow
          .combineTransform(
              batteryLowWarningShownAggregateUseCase.getBatteryLowWarningShownUseCase()
          ) { batteryStatusPerSide, isWarningShown ->
            if (isWarningShown) {
              // reset state only if all devices are fully charged
              if (batteryStatusPerSide.values.all { it == HiBatteryStatusPerSide.CHARGED }) {
                // Clearing the flag before emitting ALL_CHARGED lets a later low reading raise the
                // warning again.
                setWarningShownMessagePreference(false)
                emit(HiBatteryStatus.ALL_CHARGED)
              }
              return@combineTransform
            }

            // BOTH_LOW needs at least two entries, all LOW. RIGHT is tested before LEFT, so {LEFT:
            // LOW, RIGHT: UNKNOWN} gives LEFT_LOW.
            emit(
                when {
                      // both sides have to be present to report both as low
                      batteryStatusPerSide.size >= 2 &&
                          batteryStatusPerSide.values.all {
                            it == HiBatteryStatusPerSide.LOW
                          } -> HiBatteryStatus.BOTH_LOW
                      batteryStatusPerSide[HiSide.RIGHT] == HiBatteryStatusPerSide.LOW ->
                          HiBatteryStatus.RIGHT_LOW
                      batteryStatusPerSide[HiSide.LEFT] == HiBatteryStatusPerSide.LOW ->
                          HiBatteryStatus.LEFT_LOW
                      else -> return@combineTransform
                    }
                    .also { setWarningShownMessagePreference(true) }
            )
          }
          .distinctUntilChanged()

  /**
   * Runs inside the transform, so the flag is written before the value it accompanies is emitted.
   */
  private suspend fun setWarningShownMessagePreference(isWarningShown: Boolean) {
    coroutineScope {
      batteryLowWarningShownAggregateUseCase.setBatteryLowWarningShownUseCase(isWarningShown)
    }
  }
}
