/*
 * Reads the bluetoothOperationsAllowed preference on each call and, only when it is true, asks the
 * background manager to set up four jobs: the health timestamp update and the health, monitoring
 * and connectivity logging. When it is false, nothing is scheduled here, and nothing already
 * scheduled is cancelled.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Schedules different operations based on bluetoothOperationsAllowed state.
 */
class SetupBackgroundOperationsUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        val bluetoothOperationsAllowed = preferencesRepository.bluetoothOperationsAllowed.getValue()
        if (bluetoothOperationsAllowed) {
            backgroundManager.setupHealthTimestampUpdate()
            backgroundManager.setupLogHealthData()
            backgroundManager.setupLogMonitoringData()
            backgroundManager.setupLogConnectivityData()
        }
    }
}
