package app.ixsaria.domain.usecases.connection

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.UUID
import javax.inject.Inject

/**
 * Stores the device pairing id in the preferences.
 *
 * @param params The device id for the pairing
 */
class SetDevicePairingIdUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<UUID, Unit> {
    override suspend operator fun invoke(params: UUID) {
        // Params is a non-null UUID, so this use case cannot clear a stored pairing id back to
        // null.
        preferencesRepository.devicePairingId.setValue(params)
    }
}
