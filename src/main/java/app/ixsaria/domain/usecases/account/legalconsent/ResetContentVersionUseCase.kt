/*
 * Undoes a stored legal content version through the repository's reset; ResetLegalStepUseCase
 * makes the same repository call for each version in its set.
 */
package app.ixsaria.domain.usecases.account.legalconsent

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class ResetContentVersionUseCase @Inject constructor(
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository,
) : SuspendedBaseUseCase<ContentVersion, Unit> {
    override suspend fun invoke(params: ContentVersion) {
        requiredContentVersionsRepository.resetContentVersion(params)
    }
}
