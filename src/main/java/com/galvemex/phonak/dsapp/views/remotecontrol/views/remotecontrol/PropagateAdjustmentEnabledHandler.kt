/*
 * Function object that, on a registration cascade, has the remote control fragment push its
 * adjustment-enabled state upward, without reading the cascade.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class PropagateAdjustmentEnabledHandler(
	private val fragment: RemoteControlFragment
) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {

	/**
	 * Registered for ACTIVE_PRESET_TINNITUS_ADJUSTABLE changes in RemoteControlPropertiesHandler.
	 */
	override fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
		fragment.propagateAdjustmentEnabledUp()
	}

}
