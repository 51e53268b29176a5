/*
 * Exposes the stored timestamp of when the firmware-update-available reminder was displayed, as a
 * flow of Long values.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Long> {

    /**
     * Returns the preference's value flow unchanged; the Long is whatever the preference stores,
     * with no conversion or unit change here.
     */
    override fun invoke(params: Unit): Flow<Long> =
        preferencesRepository.otaFirmwareUpdateIsAvailableReminderDisplayTimestamp.valueFlow
}
