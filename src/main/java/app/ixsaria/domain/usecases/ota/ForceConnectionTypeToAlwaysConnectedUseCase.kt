/*
 * Forces the connection type to always connected while saving the previous type in a preference,
 * and restores that saved type later. A true argument stores the current type and then switches. A
 * false argument restores the saved type and clears the preference, but only if a value was
 * stored.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class ForceConnectionTypeToAlwaysConnectedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
    private val setHiConnectionTypeUseCase: SetHiConnectionTypeUseCase
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        when {
            params -> {
                val hiConnectionTypeBeforeForceAlwaysConnected =
                    preferencesRepository.hiConnectionTypeBeforeForceAlwaysConnected
                val hiConnectionTypeBeforeForceAlwaysConnectedValue =
                    getHiConnectionTypeUseCase().first()
                // The type is saved before the switch below; reversing the order would store
                // ALWAYS_CONNECTED instead of the prior type.
                hiConnectionTypeBeforeForceAlwaysConnected.setValue(hiConnectionTypeBeforeForceAlwaysConnectedValue)

                setHiConnectionTypeUseCase(HiConnectionType.ALWAYS_CONNECTED)
            }
            // With false and no saved value, neither branch runs and the call does nothing.
            preferencesRepository.hiConnectionTypeBeforeForceAlwaysConnected.isValueSet().first() -> {
                val previousConnectionType =
                    preferencesRepository.hiConnectionTypeBeforeForceAlwaysConnected.getValue()
                setHiConnectionTypeUseCase(previousConnectionType)

                // Clearing the saved value makes a repeated false call a no-op.
                preferencesRepository.hiConnectionTypeBeforeForceAlwaysConnected.remove()
            }
        }
    }
}
