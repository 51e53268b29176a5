/*
 * Marks the latest update's changes as seen by having the required-content-versions repository
 * update the LATEST_UPDATE_SEEN content version.
 */
package app.ixsaria.domain.usecases.support.latestupdate

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class ConfirmLatestUpdateChangesSeenUseCase @Inject constructor(
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository,
) : UnitSuspendedBaseUseCase<Unit> {

    /**
     * Takes no input and returns whatever the repository's update call returns.
     */
    override suspend fun invoke(params: Unit) =
        requiredContentVersionsRepository.updateContentVersion(
            contentVersion = ContentVersion.LATEST_UPDATE_SEEN
        )
}
