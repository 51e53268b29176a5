/*
 * Builds navigation directions for one action that carries no arguments.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.R

class DebugHealthDataUploadFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections holding just the action id, so no argument
     * bundle is passed.
     */
    fun navigateToDebugHealthDataPayloads(): NavDirections = ActionOnlyNavDirections(R.id.navigateToDebugHealthDataPayloads)
  }
}
