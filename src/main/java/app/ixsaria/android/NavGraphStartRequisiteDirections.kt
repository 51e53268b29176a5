/*
 * Offers one argument-free ActionOnlyNavDirections that opens the home fragment from the start
 * requisite graph.
 */
package app.ixsaria.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphStartRequisiteDirections private constructor() {
  public companion object {
    public fun actionOpenHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_homeFragment)
  }
}
