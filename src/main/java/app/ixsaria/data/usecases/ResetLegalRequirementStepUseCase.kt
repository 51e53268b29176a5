/*
 * Specialises ResetLegalStepUseCase by supplying the set of content versions treated as the
 * privacy step. The preferences and required-versions repositories are forwarded unchanged to the
 * base class.
 */
package app.ixsaria.data.usecases

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.account.legalconsent.ResetLegalStepUseCase
import javax.inject.Inject

class ResetLegalRequirementStepUseCase @Inject constructor(
    preferencesRepository: PreferencesRepository,
    requiredContentVersionsRepository: RequiredContentVersionsRepository
) : ResetLegalStepUseCase(
    preferencesRepository = preferencesRepository,
    requiredContentVersionsRepository = requiredContentVersionsRepository
) {
    /**
     * The set includes data logging and terms/privacy but not FDA_INFORMATION.
     */
    override val privacyStepContentVersions: Set<ContentVersion> =
        setOf(ContentVersion.DATA_LOGGING, ContentVersion.LEGAL_TERMS_AND_PRIVACY_NOTICE)
}
