/*
 * Asks BackgroundManager to update the measurement system. With no parameter, the system to apply
 * is chosen inside updateMeasurementSystem.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class UpdateHealthMeasurementSystemUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.updateMeasurementSystem()
    }

}
