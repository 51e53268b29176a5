/*
 * Declares a parameterless suspend use case that yields one LegalRequirement, where
 * ALL_REQUIREMENTS_MET stands apart from the four specific requirements.
 */
package app.ixsaria.domain.usecases.account.legalconsent

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

interface GetMissingLegalRequirementUseCase : UnitSuspendedBaseUseCase<GetMissingLegalRequirementUseCase.LegalRequirement> {
    enum class LegalRequirement {
        TERMS_AND_PRIVACY,
        DATA_TRANSFER,
        DATA_LOGGING,
        FDA,
        ALL_REQUIREMENTS_MET,
    }
}
