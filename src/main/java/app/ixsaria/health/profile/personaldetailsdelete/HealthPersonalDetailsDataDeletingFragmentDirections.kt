/*
 * Builds the argument-free navigation action from the deleting screen to personal details. The
 * private constructor leaves the companion function as the only way to obtain it.
 */
package app.ixsaria.health.profile.personaldetailsdelete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.health.R

public class HealthPersonalDetailsDataDeletingFragmentDirections private constructor() {
    public companion object {
        public fun actionHealthPersonalDetailsDataDeletingFragmentToPersonalDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthPersonalDetailsDataDeletingFragment_to_personalDetailsFragment)
    }
}
