/*
 * Hands out the repository's cameraTypeStateFlow so observers can follow which
 * RemoteSupportConferenceCameraType the conference uses.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceCameraType
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteSupportConferenceCameraTypeUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : StateFlowUnitBaseUseCase<RemoteSupportConferenceCameraType> {

    /**
     * Params is ignored. Collectors read the current value and later updates straight from the
     * repository's flow.
     */
    override fun invoke(params: Unit): StateFlow<RemoteSupportConferenceCameraType> =
        remoteSupportRepository.cameraTypeStateFlow
}
