/*
 * Records whether the user accepted the noise-decreasing risk by writing the flag to that
 * preference.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRiskOfNoiseDecreasingAcceptedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    /**
     * Returns Unit, so the write gives the caller nothing to check, unlike the device-setting use
     * cases.
     */
    override suspend fun invoke(params: Boolean) {
        preferencesRepository.riskOfNoiseDecreasingAccepted.setValue(params)
    }
}
