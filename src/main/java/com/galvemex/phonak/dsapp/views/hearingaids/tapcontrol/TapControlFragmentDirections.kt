/*
 * Builds the NavDirections for the two actions leaving the tap-control screen. Each carries only
 * an action id and no arguments. The private constructor leaves the companion functions as the
 * only way in.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class TapControlFragmentDirections private constructor() {
  companion object {
    public fun actionTapControlFragmentToTapControlSensitivityLevelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tapControlFragment_to_tapControlSensitivityLevelFragment)

    public fun actionTapControlFragmentToTapControlCustomActionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tapControlFragment_to_tapControlCustomActionsFragment)
  }
}
