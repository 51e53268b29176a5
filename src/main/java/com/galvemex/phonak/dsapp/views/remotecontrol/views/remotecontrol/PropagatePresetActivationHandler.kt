/*
 * Function object that, when handed a registration cascade, tells the remote control fragment to
 * propagate preset activation upward; the cascade is ignored.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class PropagatePresetActivationHandler(
	private val fragment: RemoteControlFragment
) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {

	/**
	 * Registered for PRESET_ACTIVATION_ENABLED changes.
	 */
	override fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
		fragment.propagatePresetActivationUp()
	}

}
