/*
 * Reports the first outdated legal content version, checked in a fixed priority order: terms and
 * privacy, then data logging, then FDA information. When none of them is outdated, it reports that
 * all requirements are met.
 */
package app.ixsaria.data.usecases

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase
import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase.LegalRequirement
import javax.inject.Inject

class GetMissedLegalRequirementUseCase @Inject constructor(
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository
) : GetMissingLegalRequirementUseCase {
    /**
     * The branches are evaluated in order and stop at the first match, so later repository checks
     * are skipped. If both terms and data logging are outdated, only TERMS_AND_PRIVACY is
     * returned.
     */
    override suspend fun invoke(params: Unit): LegalRequirement = when {
        requiredContentVersionsRepository.isNoLongerValidFor(ContentVersion.LEGAL_TERMS_AND_PRIVACY_NOTICE) ->
            LegalRequirement.TERMS_AND_PRIVACY

        requiredContentVersionsRepository.isNoLongerValidFor(ContentVersion.DATA_LOGGING) ->
            LegalRequirement.DATA_LOGGING

        requiredContentVersionsRepository.isNoLongerValidFor(ContentVersion.FDA_INFORMATION) ->
            LegalRequirement.FDA

        else -> LegalRequirement.ALL_REQUIREMENTS_MET
    }
}
