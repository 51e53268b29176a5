/*
 * Builds the navigation directions for leaving the deleting screen: one action-only direction each
 * for the success and the error destination, with no arguments.
 */
package app.ixsaria.health.profile.healthdatadelete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.health.R

/**
 * Private constructor; callers use the companion functions.
 */
class HealthDataDeletingFragmentDirections private constructor() {
  companion object {
    fun actionHealthDataDeletingFragmentToHealthDataDeletedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthDataDeletingFragment_to_healthDataDeletedFragment)

    fun actionHealthDataDeletingFragmentToHealthDataDeleteErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthDataDeletingFragment_to_healthDataDeleteErrorFragment)
  }
}
