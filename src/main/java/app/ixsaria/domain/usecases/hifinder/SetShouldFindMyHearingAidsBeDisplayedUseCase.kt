/*
 * Writes the caller's Boolean into the shouldDisplayFindMyHearingAids preference. The suspend call
 * finishes when the repository's setValue returns.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetShouldFindMyHearingAidsBeDisplayedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        preferencesRepository.shouldDisplayFindMyHearingAids.setValue(params)
    }
}
