/*
 * Function object run on a registration cascade that refreshes two fragment states in turn,
 * adjustment enablement and then the modifier templates; the cascade itself is not read.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class PropagateAdjustmentEnabledAndTemplatesHandler(
	private val fragment: RemoteControlFragment
) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {

	override fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
		fragment.propagateAdjustmentEnabledUp()
		// Runs after enablement; registered for ACTIVE_PRESET_MODIFIERS_ADJUSTABLE changes.
		fragment.propagateModifierTemplatesUp()
	}

}
