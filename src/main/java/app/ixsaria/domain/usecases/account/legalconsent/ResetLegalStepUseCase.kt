/*
 * Base for use cases that, only while onboarding is unfinished, reset a group of legal content
 * versions when any one of them is no longer valid. Subclasses supply the set, and invoke checks
 * the onboarding flag, scans for an invalid version, then resets the whole set.
 */
package app.ixsaria.domain.usecases.account.legalconsent

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

abstract class ResetLegalStepUseCase(
    val preferencesRepository: PreferencesRepository,
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository,
) : UnitSuspendedBaseUseCase<Unit> {

    abstract val privacyStepContentVersions: Set<ContentVersion>

    final override suspend fun invoke(params: Unit) {
        if (!isUserOnboarding()) return

        if (hasAnyNotAccepted(privacyStepContentVersions)) {
            // Resets every version in the set, including those still valid.
            resetPrivacyStep(privacyStepContentVersions)
        }
    }

    private suspend fun isUserOnboarding(): Boolean =
        preferencesRepository.userOnboardingCompleted.getValue().not()

    private suspend fun resetPrivacyStep(versions: Set<ContentVersion>) {
        versions.forEach { contentVersion ->
            requiredContentVersionsRepository.resetContentVersion(contentVersion)
        }
    }

    private suspend fun hasAnyNotAccepted(versions: Set<ContentVersion>): Boolean {
        // Stops at the first invalid version; an empty set returns false, so nothing is reset.
        versions.forEach { contentVersion ->
            if (requiredContentVersionsRepository.isNoLongerValidFor(contentVersion)) return true
        }
        return false
    }
}
