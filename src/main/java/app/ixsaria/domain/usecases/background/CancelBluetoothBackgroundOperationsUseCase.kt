/*
 * Forwards a parameterless call to BackgroundManager's Bluetooth-specific cancel method, whereas
 * the use case cancelling all background operations uses a different manager call.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class CancelBluetoothBackgroundOperationsUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        backgroundManager.cancelBluetoothBackgroundOperations()
    }
}
