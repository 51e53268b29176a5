/*
 * Gives the navigation action from the remote support finish screen back to the home screen,
 * passing no arguments.
 */
package app.ixsaria.android.ui.support.remote.finish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.R

class RemoteSupportFinishFragmentDirections private constructor() {
    companion object {
        fun actionOpenHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_open_HomeFragment)
    }
}
