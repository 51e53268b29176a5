/*
 * Applies a general data logging choice. The Boolean goes first to the statistics sharing
 * repository and then to the stored preference. Only when a valid session is reported is the
 * consent upload worker use case triggered.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.StatisticsSharingConsentRepository
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class SyncGeneralDataLoggingConsentUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val sharingConsentRepository: StatisticsSharingConsentRepository,
    private val hasUserValidSessionUseCase: HasUserValidSessionUseCase,
    private val uploadUserConsentsWorkerUseCase: UploadUserConsentsWorkerUseCase
): SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        sharingConsentRepository.setSharingStatisticsEnabled(params)

        preferencesRepository.generalDataLoggingConsent
            .setValue(params)

        // firstOrNull reads just the first emission, and an empty flow counts as no session. Both
        // settings stay saved locally, but nothing is uploaded.
        val hasUserValidSession = hasUserValidSessionUseCase().firstOrNull() ?: false
        if (!hasUserValidSession) return

        uploadUserConsentsWorkerUseCase()
    }
}
