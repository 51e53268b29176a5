/*
 * Sends an InternetConnectivityInfo to the repository's setConferenceInternetConnectionInfo and
 * returns the resulting HiActionResponse, with no processing in between.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferenceInternetConnectivityInfoUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<InternetConnectivityInfo, HiActionResponse> {

    /**
     * Forwards the info object whole; this class reads and checks none of its fields.
     */
    override suspend fun invoke(params: InternetConnectivityInfo) =
        remoteSupportRepository.setConferenceInternetConnectionInfo(params)
}
