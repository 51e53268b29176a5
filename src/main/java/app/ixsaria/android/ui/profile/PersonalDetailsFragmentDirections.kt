/*
 * Supplies the navigation directions that leave the personal details screen. Only the country
 * picker action carries an argument, a nullable country code packed into a Bundle. The other five
 * actions take no arguments and wrap a fixed action id in ActionOnlyNavDirections. The country
 * action's class is private, so callers reach it only through its companion function.
 */
package app.ixsaria.android.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class PersonalDetailsFragmentDirections private constructor() {
    private data class ActionPersonalDetailsFragmentToPersonalDetailsCountryFragment(
        public val countryCode: String?
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_personalDetailsFragment_to_personalDetailsCountryFragment

        public override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read, and a null countryCode is still stored
                // under the "countryCode" key, so the destination sees the key with a null value.
                val result = Bundle()
                result.putString("countryCode", this.countryCode)
                return result
            }
    }

    public companion object {
        public fun actionPersonalDetailsFragmentToPersonalDetailsCountryFragment(countryCode:
                String?): NavDirections =
                ActionPersonalDetailsFragmentToPersonalDetailsCountryFragment(countryCode)

        public fun actionChangePasswordRequestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_changePasswordRequestFragment)

        public fun actionChangeUsernameRequestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_changeUsernameRequestFragment)

        public fun actionConfigureMfaRequestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_configureMfaRequestFragment)

        public fun actionTerminateAccountRequestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_terminateAccountRequestFragment)

        public fun actionPersonalDetailsFragmentToHealthPersonalDetailsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_personalDetailsFragment_to_healthPersonalDetailsFragment)
    }
}
