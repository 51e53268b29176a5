/*
 * Supplies NavDirections for each navigation action leaving the health fragment, with one factory
 * per destination and none carrying arguments. R resolves to this package's resource class because
 * none is imported.
 */
package app.ixsaria.health

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion's functions as the only entry points; each wraps a
 * single action id in ActionOnlyNavDirections.
 */
class HealthFragmentDirections private constructor() {
    companion object {
        fun actionHealthFragmentToWearingTimeDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_wearingTimeDetailsFragment)

        fun actionHealthFragmentToHeartRateDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_heartRateDetailsFragment)

        fun actionHealthFragmentToCaloriesDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_caloriesDetailsFragment)

        fun actionHealthFragmentToNavGraphStepDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_nav_graph_step_details)

        fun actionHealthFragmentToHealthIntroFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_healthIntroFragment)

        fun actionHealthFragmentToNavGraphHealthProfileTour(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthFragment_to_nav_graph_health_profile_tour)
    }
}
