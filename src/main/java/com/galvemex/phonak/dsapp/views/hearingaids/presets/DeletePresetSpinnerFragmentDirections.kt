/*
 * Supplies the navigation action from the delete spinner to the error page, which takes no
 * arguments.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class DeletePresetSpinnerFragmentDirections private constructor() {
  companion object {
    fun openErrorPage(): NavDirections = ActionOnlyNavDirections(R.id.openErrorPage)
  }
}
