/*
 * Supplies the argument-free navigation action from the personal details screen to its data
 * deleting screen, built from the action id.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

class HealthPersonalDetailsFragmentDirections private constructor() {
  companion object {
    fun actionHealthPersonalDetailsFragmentToHealthPersonalDetailsDataDeletingFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_healthPersonalDetailsFragment_to_healthPersonalDetailsDataDeletingFragment)
  }
}
