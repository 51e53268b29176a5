/*
 * Toolbar settings action whose effect depends on the activity's current fragment: on the remote
 * control screen it shows coach marks, and on sub-screens it navigates back. Adjustment, tinnitus
 * and ambient balance return to the remote control fragment, while program replacement returns to
 * the persistable adjustment fragment.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment

internal class ToolbarSettingsAction(
	private val activity: RemoteControlActivity,
	private val fragment: RemoteControlFragment
) : () -> Unit {

	override fun invoke() {
		// Any screen not listed falls to else and is left unchanged.
		when (activity.currentFragment) {
			RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL -> {
				fragment.showCoachMarks()
			}
			RemoteControlNavigator.AvailableFragments.ADJUSTMENTS -> {
				activity.navigateBackTo(RemoteControlFragment.TAG)
			}
			RemoteControlNavigator.AvailableFragments.TINNITUS -> {
				activity.navigateBackTo(RemoteControlFragment.TAG)
			}
			RemoteControlNavigator.AvailableFragments.AMBIENT_BALANCE -> {
				activity.navigateBackTo(RemoteControlFragment.TAG)
			}
			// Goes back one level to the adjustment screen rather than to the remote control.
			RemoteControlNavigator.AvailableFragments
                .REPLACE_PROGRAM -> {
				activity.navigateBackTo(PersistableAdjustmentFragment.TAG)
			}
			else -> { // nothing to do here
			}
		}
	}

}
