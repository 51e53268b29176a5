/*
 * Exposes the stored Bluetooth-operations permission as a flow of booleans, taken straight from
 * the preferences repository's value flow with no mapping or filtering.
 */
package app.ixsaria.domain.usecases.health.bluetoothoperations

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AreBluetoothOperationsAllowedUseCase @Inject constructor(
	private val repository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

	override operator fun invoke(params: Unit): Flow<Boolean> =
		repository.bluetoothOperationsAllowed.valueFlow
}
