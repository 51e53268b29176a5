/*
 * Supplies argument-free navigation directions for the one action leading from the legacy health
 * screen to the health intro screen.
 */
package app.ixsaria.health.legacyhealth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.health.R

class LegacyHealthFragmentDirections private constructor() {
  companion object {
    fun actionLegacyHealthFragmentToHealthIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_legacyHealthFragment_to_healthIntroFragment)
  }
}
