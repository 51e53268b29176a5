/*
 * Returns one reading of whether the app is in the foreground, with the return type inferred from
 * the BackgroundManager call.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class GetIsAppInForegroundUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Boolean> {

    override suspend operator fun invoke(params: Unit) = backgroundManager.isAppInForeground()
}
