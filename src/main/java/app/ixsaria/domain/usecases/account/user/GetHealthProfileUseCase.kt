/*
 * Asks the background manager to fetch the health profile; returning Unit, it gives callers
 * neither the profile nor any error.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetHealthProfileUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.getHealthProfile()
    }
}
