package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.batterywarning.GetBatteryLowWarningShownUseCase
import app.ixsaria.domain.usecases.batterywarning.SetBatteryLowWarningShownUseCase

import javax.inject.Inject

/**
 * Aggregate use case for managing battery low warning state tracking.
 * Combines functionality for setting and checking whether the low battery warning was shown.
 *
 * @property setBatteryLowWarningShownUseCase Updates the warning shown status
 * @property getBatteryLowWarningShownUseCase Checks if warning has been shown
 */
data class BatteryLowWarningShownAggregateUseCase @Inject constructor(
    val setBatteryLowWarningShownUseCase: SetBatteryLowWarningShownUseCase,
    val getBatteryLowWarningShownUseCase: GetBatteryLowWarningShownUseCase
)
