/*
 * Records in persisted review history that the in-app review dialog was shown for a given reason,
 * by reading the history, changing one flag and writing it back.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.models.InAppReviewHistory
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

internal class MarkInAppReviewDialogAsShownUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : SuspendedBaseUseCase<InAppReviewReason, Unit> {

    override suspend fun invoke(params: InAppReviewReason) {
        val currentHistory = preferencesRepository.inAppReviewHistory.getValue()
        // Only the flag for the given reason changes; copy keeps the other two flags as they were,
        // so marking one reason never clears another.
        val newHistory = when (params) {
            InAppReviewReason.CUSTOM_SCENARIO -> currentHistory.copy(shownBecauseOfCustomScenario = true)
            InAppReviewReason.REMOTE_SUPPORT -> currentHistory.copy(shownBecauseOfRemoteSupport = true)
            InAppReviewReason.INSTALLATION_DATE -> currentHistory.copy(shownBecauseOfInstallationDate = true)
        }
        // Once written back, ShouldShowInAppReviewUseCase returns false for this reason from then
        // on.
        preferencesRepository.inAppReviewHistory.setValue(newHistory)
    }
}
