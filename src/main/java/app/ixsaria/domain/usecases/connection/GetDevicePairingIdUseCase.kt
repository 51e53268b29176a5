package app.ixsaria.domain.usecases.connection

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Returns the device pairing id stored in the preferences.
 *
 * @return [Flow] with [java.util.UUID] Just the pairing id
 */
class GetDevicePairingIdUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<UUID?> {
    /**
     * Emits a nullable UUID, so collectors must handle null when no pairing id is available.
     */
    override operator fun invoke(params: Unit): Flow<UUID?> =
        preferencesRepository.devicePairingId.valueFlow
}
