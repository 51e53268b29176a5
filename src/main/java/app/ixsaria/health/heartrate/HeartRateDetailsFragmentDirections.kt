/*
 * Builds the navigation action that opens the heart-rate info bottom sheet. The action carries no
 * arguments, so callers pass nothing.
 */
package app.ixsaria.health.heartrate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.health.R

class HeartRateDetailsFragmentDirections private constructor() {
    companion object {
        fun actionOpenHealthRateDetailsInfoBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_healthRateDetailsInfoBottomSheet)
    }
}
