/*
 * Turns the repository's stream of last availability-check timestamps into a stream of booleans
 * that is true whenever the latest timestamp is not today, as judged by Clock.isToday.
 */
package app.ixsaria.domain.usecases.ota.availabilitycheck

import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsOtaUpdateAvailabilityNotYetCheckedTodayUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> {
        val lastOtaAvailabilityCheckTimestampFlow =
            otaFirmwareUpdateRepository.lastOtaAvailabilityCheckTimestampFlow
        // The negation makes true mean a check is still due, and each timestamp the repository
        // emits yields one boolean.
        return lastOtaAvailabilityCheckTimestampFlow.map { !Clock.isToday(it) }
    }
}
