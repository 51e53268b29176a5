/*
 * Supplies the navigation action from health preferences to the health data deletion info screen,
 * with no arguments.
 */
package app.ixsaria.health.profile.healthpreferences

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class HealthPreferencesFragmentDirections private constructor() {
  companion object {
    fun actionHealthPreferencesFragmentToHealthDataDeleteInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthPreferencesFragment_to_healthDataDeleteInfoFragment)
  }
}
