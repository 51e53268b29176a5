/*
 * Saves a list of HiInformationRequestData into the hiInformation preference held by
 * PreferencesRepository, as a suspending use case that returns nothing.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetStoredHiInformationUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<List<HiInformationRequestData>, Unit> {

    override suspend fun invoke(params: List<HiInformationRequestData>) {
        // Passes params through as given, with no filtering or merging in this class.
        preferencesRepository.hiInformation.setValue(params)
    }
}
