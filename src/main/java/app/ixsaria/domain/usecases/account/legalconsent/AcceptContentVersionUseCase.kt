/*
 * Records acceptance of a legal content version by passing it unchanged to the
 * required-content-versions repository.
 */
package app.ixsaria.domain.usecases.account.legalconsent

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class AcceptContentVersionUseCase @Inject constructor(
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository,
) : SuspendedBaseUseCase<ContentVersion, Unit> {
    override suspend fun invoke(params: ContentVersion) {
        // Any failure from the repository propagates to the caller; nothing is caught here.
        requiredContentVersionsRepository.updateContentVersion(params)
    }
}
