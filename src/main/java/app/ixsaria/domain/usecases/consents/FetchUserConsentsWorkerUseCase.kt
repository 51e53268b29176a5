/*
 * Result-less suspending counterpart of the consent fetch: it hands the request to the background
 * manager's getUserConsents instead of the user repository.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class FetchUserConsentsWorkerUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
): UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        backgroundManager.getUserConsents()
    }
}
