/*
 * Clears the stored last-check timestamp when the availability check has not run today. It reads
 * one value from the not-checked-today flow and then asks the repository to reset.
 */
package app.ixsaria.domain.usecases.ota.availabilitycheck

import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
    private val isOtaUpdateAvailabilityNotYetCheckedTodayUseCase: IsOtaUpdateAvailabilityNotYetCheckedTodayUseCase
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        // first() suspends until one value arrives and then stops collecting, so this call
        // finishes.
        val notCheckedToday = isOtaUpdateAvailabilityNotYetCheckedTodayUseCase().first()

        // If the check already ran today, nothing is changed.
        if (notCheckedToday)
            otaFirmwareUpdateRepository.resetLastCheckedTimestamp()
    }
}
