/*
 * Supplies the navigation actions, which take no arguments, that the error screen uses to open
 * preset loading or the outdated-app page.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class ErrorFragmentDirections private constructor() {
  companion object {
    fun openPresetLoading(): NavDirections = ActionOnlyNavDirections(R.id.openPresetLoading)

    fun openOutdatedAppInfo(): NavDirections = ActionOnlyNavDirections(R.id.openOutdatedAppInfo)
  }
}
