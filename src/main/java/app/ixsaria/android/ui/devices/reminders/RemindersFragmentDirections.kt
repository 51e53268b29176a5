/*
 * Navigation actions for the reminders screen. The first two wrap action ids defined for this
 * screen, and the other three delegate to the devices graph's shared directions. None of them take
 * arguments. The private constructor leaves the companion functions as the only way to use the
 * class.
 */
package app.ixsaria.android.ui.devices.reminders

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphDevicesDirections
import app.ixsaria.android.R

class RemindersFragmentDirections private constructor() {
  companion object {
    fun actionOpenFrequencyPickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_frequencyPickerFragment)

    fun actionOpenCleaningReminderInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_cleaningReminderInfoFragment)

    fun actionOpenPairIntroFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenPairIntroFragment()

    fun actionOpenPairingFlow(): NavDirections = NavGraphDevicesDirections.actionOpenPairingFlow()

    fun actionOpenDevicesFragment(): NavDirections =
        NavGraphDevicesDirections.actionOpenDevicesFragment()
  }
}
