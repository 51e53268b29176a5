/*
 * Wipes locally kept app state by first running the HI information reset use case and then calling
 * remove on eight preference entries held by the injected repository, all inside one suspending
 * invoke.
 */
package app.ixsaria.domain.usecases.remove

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * Resets all local stored data
 */


data class ResetLocalStoredDataUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        // Runs before any preference removal, so the stored HI list is emptied and synced before
        // the flags below are dropped.
        resetSyncHiInformationUseCase()
        preferencesRepository.healthTourSkipped.remove()
        preferencesRepository.hiPictureInformation.remove()
        preferencesRepository.areHisRechargeable.remove()
        preferencesRepository.riskOfNoiseDecreasingAccepted.remove()
        preferencesRepository.isConnectionManagementChosen.remove()
        preferencesRepository.needsToRequestNotificationPermission.remove()
        preferencesRepository.dualVolumeModeSelected.remove()
        preferencesRepository.shouldDisplayFindMyHearingAids.remove()
    }

}
