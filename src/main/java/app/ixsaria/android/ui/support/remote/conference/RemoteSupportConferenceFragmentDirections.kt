/*
 * Offers two argument-free navigation actions from the conference screen, one to the remote
 * support home destination and one to the finish destination. The private constructor means
 * callers use only the companion factories.
 */
package app.ixsaria.android.ui.support.remote.conference

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.R

class RemoteSupportConferenceFragmentDirections private constructor() {
  companion object {
    fun actionOpenRemoteSupportHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_remoteSupportHomeFragment)

    fun actionOpenRemoteSupportFinishFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_remoteSupportFinishFragment)
  }
}
