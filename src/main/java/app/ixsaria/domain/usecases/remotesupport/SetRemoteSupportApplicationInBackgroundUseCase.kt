/*
 * Forwards whether the app is in the background to the remote support repository and returns its
 * HiActionResponse, adding no logic of its own.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportApplicationInBackgroundUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * Both true and false are passed on as given; the caller decides which state applies.
     */
    override suspend fun invoke(params: Boolean) =
        remoteSupportRepository.setApplicationInBackground(params)
}
