/*
 * Holds the single exit from the deleted screen: an ActionOnlyNavDirections with no arguments,
 * built from the action id that leads to the profile screen.
 */
package app.ixsaria.health.profile.healthdatadelete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class HealthDataDeletedFragmentDirections private constructor() {
  companion object {
    fun actionHealthDataDeletedFragmentToProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_healthDataDeletedFragment_to_profileFragment)
  }
}
