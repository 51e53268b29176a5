/*
 * Forwards a Double battery value to the remote support repository's setPhoneBattery and returns
 * its HiActionResponse unchanged.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferencePhoneBatteryUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<Double, HiActionResponse> {
    /**
     * No range check happens here, so NaN, negative or very large values reach the repository
     * exactly as passed.
     */
    override suspend fun invoke(params: Double): HiActionResponse =
        remoteSupportRepository.setPhoneBattery(params)

}
