/*
 * Builds action-only navigation targets for leaving the running update screen; the private
 * constructor makes the companion functions the only way in.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R

class OtaRunningUpdateFragmentDirections private constructor() {
    companion object {
        /**
         * Navigates to home screen.
         */
        fun actionOpenHome(): NavDirections = ActionOnlyNavDirections(R.id.action_open_home)

        /**
         * Like actionOpenHome, it carries only the action id and no arguments.
         */
        fun actionOpenBackToBeginning(): NavDirections = ActionOnlyNavDirections(R.id.action_open_backToBeginning)
    }
}
