package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * The Use Case that turns on or turns off the enabled state for battery alerts notifications.
 */
class SetBatteryAlertNotificationEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend operator fun invoke(params: Boolean) {
        // No comparison with the stored value happens first, so setting the same value still calls
        // setValue.
        preferencesRepository.batteryAlertsNotificationEnabled.setValue(params)
    }

}
