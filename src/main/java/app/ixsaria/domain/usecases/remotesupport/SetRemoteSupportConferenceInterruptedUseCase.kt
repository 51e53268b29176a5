/*
 * Sets the conference's interrupted flag to true or false by forwarding a Boolean to the
 * repository, then returns the repository's HiActionResponse.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportConferenceInterruptedUseCase @Inject constructor(
    private val remoteSupportRepository: HiRemoteSupportRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * Passes the response up unchanged, so callers must handle any failure it reports.
     */
    override suspend fun invoke(params: Boolean) =
        remoteSupportRepository.setConferenceInterrupted(params)
}
