/*
 * Reports support unseen changes as exactly the latest-update unseen-changes flow.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.support.latestupdate.HasLatestUpdateUnseenChangesUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class HasSupportUnseenChangesUseCase @Inject constructor(
    private val hasLatestUpdateUnseenChangesUseCase: HasLatestUpdateUnseenChangesUseCase,
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * No mapping or filtering happens here, so each emitted value is the latest-update check's
     * own.
     */
    override fun invoke(params: Unit): Flow<Boolean> = hasLatestUpdateUnseenChangesUseCase()
}
