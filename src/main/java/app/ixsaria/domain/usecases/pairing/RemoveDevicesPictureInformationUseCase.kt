/*
 * Clears the stored device picture information from preferences; it takes no input and returns
 * nothing.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class RemoveDevicesPictureInformationUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend fun invoke(params: Unit) {
        // Calls remove on that preference entry rather than writing a new value to it.
        preferencesRepository.hiPictureInformation.remove()
    }
}
