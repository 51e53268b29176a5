/*
 * Requests a conference camera change. It passes the wanted RemoteSupportConferenceCameraType to
 * the repository and returns the HiActionResponse the repository produces.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceCameraType
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferenceChangeCameraUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<RemoteSupportConferenceCameraType, HiActionResponse> {

    /**
     * Returns the response as is; this class neither checks it nor stores the chosen camera type.
     */
    override suspend fun invoke(params: RemoteSupportConferenceCameraType) =
        remoteSupportRepository.setConferenceCamera(params)
}
