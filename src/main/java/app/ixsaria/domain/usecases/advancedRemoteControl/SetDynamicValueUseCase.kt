/*
 * Forwards a dynamic value as a Double to the repository's setDynamicValue and returns its
 * response unchanged. Nothing is checked or converted here, so any range limits rest with the
 * repository.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDynamicValueUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : SuspendedBaseUseCase<Double, HiActionResponse> {

    override suspend operator fun invoke(params: Double): HiActionResponse {
        return advancedRemoteControlRepository.setDynamicValue(params)
    }
}
