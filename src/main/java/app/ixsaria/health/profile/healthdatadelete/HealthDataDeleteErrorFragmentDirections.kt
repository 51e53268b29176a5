/*
 * Builds navigation actions out of the error screen, none with arguments. The private constructor
 * leaves the companion functions as the only entry, and each call returns a new
 * ActionOnlyNavDirections holding just the action id.
 */
package app.ixsaria.health.profile.healthdatadelete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class HealthDataDeleteErrorFragmentDirections private constructor() {
  companion object {
    fun actionHealthDataDeleteErrorFragmentToHealthPreferencesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_healthDataDeleteErrorFragment_to_healthPreferencesFragment)

    fun actionHealthDataDeleteErrorFragmentToHealthDataDeletingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_healthDataDeleteErrorFragment_to_healthDataDeletingFragment)
  }
}
