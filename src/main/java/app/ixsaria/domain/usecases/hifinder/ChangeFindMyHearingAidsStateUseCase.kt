/*
 * Stores the given Boolean as the find-my-hearing-aids preference through the preferences
 * repository, writing it unchanged and returning nothing.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

internal class ChangeFindMyHearingAidsStateUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        preferencesRepository.isFindMyHearingAidsEnabled.setValue(params)
    }
}
