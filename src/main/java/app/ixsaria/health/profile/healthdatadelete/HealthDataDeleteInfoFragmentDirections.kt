/*
 * Gives the info screen its two exits as NavDirections without arguments. Each function wraps one
 * action id in ActionOnlyNavDirections, and the private constructor means only the companion
 * functions are used.
 */
package app.ixsaria.health.profile.healthdatadelete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class HealthDataDeleteInfoFragmentDirections private constructor() {
  companion object {
    fun actionHealthDataDeleteInfoFragmentToHealthDataDeletingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_healthDataDeleteInfoFragment_to_healthDataDeletingFragment)

    fun actionHealthDataDeleteInfoFragmentToHealthPreferencesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_healthDataDeleteInfoFragment_to_healthPreferencesFragment)
  }
}
