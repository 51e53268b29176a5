/*
 * Exposes the stored battery alert notification preference as a Flow of Boolean, taken from that
 * preference's valueFlow.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case that returns whether battery alert notifications are enabled.
 */
class GetBatteryAlertNotificationEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Returns the repository flow directly, so collectors get its emissions with no mapping or
     * default added.
     */
    override fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.batteryAlertsNotificationEnabled.valueFlow
}
