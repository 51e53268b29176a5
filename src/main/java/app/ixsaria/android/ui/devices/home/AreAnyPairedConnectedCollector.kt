/*
 * Passes each emitted Boolean, which says whether any paired device is connected, straight into
 * the devices view model's setter.
 */
package app.ixsaria.android.ui.devices.home

import kotlinx.coroutines.flow.FlowCollector

class AreAnyPairedConnectedCollector(private val fragment: DevicesFragment) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		fragment.devicesViewModel.setAreAnyPairedDevicesConnected(value)
	}
}
