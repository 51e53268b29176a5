/*
 * Exposes the list of stored HI information held in the preferences repository as a flow, and
 * takes no parameters.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

/**
 * Use case that reads stored HI information.
 */
class GetStoredHiInformationUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<List<HiInformationRequestData>> {
    /**
     * Passes the repository's value flow through unchanged, so collectors get the stored list
     * exactly as it is emitted.
     */
    override operator fun invoke(params: Unit) = preferencesRepository.hiInformation.valueFlow
}
