/*
 * Passes a parameterless request straight to BackgroundManager to cancel all background
 * operations; the use case adds no checks or state.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class CancelBackgroundOperationsUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        backgroundManager.cancelAllBackgroundOperations()
    }
}
