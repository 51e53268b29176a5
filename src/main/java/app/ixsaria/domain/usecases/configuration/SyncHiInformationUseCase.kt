/*
 * Triggers setupHiInformation on BackgroundManager when invoked, and the Unit parameter means
 * callers pass no data.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class SyncHiInformationUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        // Suspends until setupHiInformation returns.
        backgroundManager.setupHiInformation()
    }
}
