/*
 * Exposes one navigation action to the home fragment by forwarding to
 * NavGraphStartRequisiteDirections, and its private constructor blocks instances.
 */
package app.ixsaria.android.ui.home.startrequisite

import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphStartRequisiteDirections

class StartRequisiteFragmentDirections private constructor() {
  companion object {
    fun actionOpenHomeFragment(): NavDirections =
        NavGraphStartRequisiteDirections.actionOpenHomeFragment()
  }
}
