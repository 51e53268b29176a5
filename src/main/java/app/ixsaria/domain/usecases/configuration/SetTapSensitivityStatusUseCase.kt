/*
 * Sends one side's TapSensitivityStatus to HiTapSensitivityConfigurationRepository and hands its
 * HiActionResponse back to the caller.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetTapSensitivityStatusUseCase @Inject constructor(
    private val repository: HiTapSensitivityConfigurationRepository
) : SuspendedBaseUseCase<SetTapSensitivityStatusUseCase.Params, HiActionResponse> {

    override suspend fun invoke(params: Params): HiActionResponse {
        // Params goes to the repository whole, so it reads both side and tapSensitivity from one
        // object, and the response is returned without inspection.
        return repository.setTapSensitivityStatus(params)
    }

    /**
     * Both values are also forwarded to the DeviceFeatureUseCaseParams constructor, typed by
     * TapSensitivityStatus.
     */
    data class Params(
        override val side: HiSide,
        val tapSensitivity: TapSensitivityStatus
    ) : DeviceFeatureUseCaseParams<TapSensitivityStatus>(side, tapSensitivity)
}
