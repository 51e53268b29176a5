/*
 * Writes the Bluetooth-operations permission into preferences; because the setter suspends, a
 * caller resumes only after the repository's setValue has returned.
 */
package app.ixsaria.domain.usecases.health.bluetoothoperations

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetBluetoothOperationsAllowanceUseCase @Inject constructor(
	private val repository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

	override suspend operator fun invoke(params: Boolean) {
		repository.bluetoothOperationsAllowed.setValue(params)
	}
}
