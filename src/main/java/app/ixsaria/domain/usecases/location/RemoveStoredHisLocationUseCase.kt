/*
 * Clears the stored per-side HI locations through the repository in a single suspend call.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class RemoveStoredHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend fun invoke(params: Unit) {
        // No dispatcher switch is made here, so the call runs in the caller's coroutine context.
        hiLocationInfoRepository.removeHisLocation()
    }
}
