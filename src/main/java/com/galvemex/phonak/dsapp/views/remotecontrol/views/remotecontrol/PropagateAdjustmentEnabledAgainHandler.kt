/*
 * Function object that, given a registration cascade, asks the remote control fragment to push its
 * adjustment-enabled state upward; the cascade argument is never read.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class PropagateAdjustmentEnabledAgainHandler(
	private val fragment: RemoteControlFragment
) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {

	/**
	 * Registered for ACTIVE_PRESET_AMBIENT_BALANCE_ADJUSTABLE changes in
	 * RemoteControlPropertiesHandler.
	 */
	override fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
		fragment.propagateAdjustmentEnabledUp()
	}

}
