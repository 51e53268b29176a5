/*
 * Asks the background manager to create the health profile; the use case returns Unit, so callers
 * get no result from it.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class CreateHealthProfileUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.createHealthProfile()
    }
}
