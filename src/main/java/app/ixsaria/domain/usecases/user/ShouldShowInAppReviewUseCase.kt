/*
 * Decides whether the in-app review prompt may be shown for a given reason, based on the persisted
 * review history. The custom-scenario and remote-support reasons return true until their flag is
 * set. The installation-date reason also needs the app to have been installed at least 28 days
 * ago. MarkInAppReviewDialogAsShownUseCase sets these flags, and until it runs for a reason, that
 * reason keeps returning true.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.extensions.daysBetween
import app.ixsaria.domain.extensions.intDays
import app.ixsaria.domain.models.InAppReviewHistory
import app.ixsaria.domain.repositories.PackageRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.time.Instant

import javax.inject.Inject

import kotlin.time.Duration.Companion.days

class ShouldShowInAppReviewUseCase @Inject constructor(
    private val packageRepository: PackageRepository,
    private val preferencesRepository: PreferencesRepository,
) : SuspendedBaseUseCase<InAppReviewReason, Boolean> {

    override suspend fun invoke(params: InAppReviewReason): Boolean {
        val inAppReviewHistory = preferencesRepository.inAppReviewHistory.getValue()
        return when (params) {
            InAppReviewReason.CUSTOM_SCENARIO -> shouldShowBecauseOfCustomScenarioReason(inAppReviewHistory)
            InAppReviewReason.REMOTE_SUPPORT -> shouldShowBecauseOfRemoteSupportReason(inAppReviewHistory)
            InAppReviewReason.INSTALLATION_DATE -> shouldShowBecauseOfInstallationDateReason(inAppReviewHistory)
        }
    }

    private fun shouldShowBecauseOfCustomScenarioReason(inAppReviewHistory: InAppReviewHistory): Boolean {
        return !inAppReviewHistory.shownBecauseOfCustomScenario
    }

    private fun shouldShowBecauseOfRemoteSupportReason(inAppReviewHistory: InAppReviewHistory): Boolean {
        return !inAppReviewHistory.shownBecauseOfRemoteSupport
    }

    /**
     * at least 28 days passed
     */
    private fun shouldShowBecauseOfInstallationDateReason(inAppReviewHistory: InAppReviewHistory): Boolean {
        // Checked first, so the installed-date lookup is skipped once this reason has been shown.
        if (inAppReviewHistory.shownBecauseOfInstallationDate) return false
        val installedDate = packageRepository.getInstalledDate()
        val now = Instant.now()
        val difference = installedDate.daysBetween(now)
        // The check is inclusive: a difference of 28 already returns true, while 27 returns false.
        return minTimeToShowAppReview.intDays() <= difference
    }

    /**
     * The threshold is a Duration and is turned into a day count with intDays before the
     * comparison.
     */
    companion object {
        // Counted in days
        val minTimeToShowAppReview = 28.days
    }
}
