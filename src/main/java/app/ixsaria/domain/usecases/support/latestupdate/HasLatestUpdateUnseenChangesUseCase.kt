/*
 * Provides a stream of Booleans about whether the latest update's changes are unseen. The value is
 * recomputed each time the accepted content versions preference emits.
 */
package app.ixsaria.domain.usecases.support.latestupdate

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HasLatestUpdateUnseenChangesUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val requiredContentVersionsRepository: RequiredContentVersionsRepository,
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.acceptedContentVersions.valueFlow.map {
            // The emitted preference value is ignored and only triggers a fresh check. The result
            // of asking whether LATEST_UPDATE_SEEN is no longer valid is emitted as-is.
            requiredContentVersionsRepository.isNoLongerValidFor(
                contentVersion = ContentVersion.LATEST_UPDATE_SEEN
            )
        }
}
