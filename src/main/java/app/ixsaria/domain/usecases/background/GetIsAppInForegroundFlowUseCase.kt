/*
 * Hands back BackgroundManager's foreground-state flow unchanged for collectors to observe, while
 * the suspend sibling use case returns a single Boolean reading instead.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetIsAppInForegroundFlowUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> = backgroundManager.getIsAppInForegroundFlow()
}
