/*
 * Clears the recorded errors of one HiComponent by handing it straight to
 * HiComponentManager.resetErrors, so callers use the suspend use-case contract instead of the
 * manager itself.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class ResetErrorsForComponentUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager,
) : SuspendedBaseUseCase<HiComponent, Unit> {
    override suspend fun invoke(params: HiComponent) {
        hiComponentManager.resetErrors(params)
    }
}
