/*
 * Routes the consent upload through the background manager's updateUserConsents. Both sync use
 * cases call this after saving a consent, and only when the session is valid.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class UploadUserConsentsWorkerUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
): UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        backgroundManager.updateUserConsents()
    }
}
