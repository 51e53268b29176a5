/*
 * Builds the navigation requests this loading screen uses. The preset-list action carries no
 * arguments, while the error-page action carries one boolean flag.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class PresetLoadingFragmentDirections private constructor() {
  private data class OpenErrorPage(
    val handleDeleteError: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.openErrorPage

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key string must match the argument name the error destination reads.
        result.putBoolean("handleDeleteError", this.handleDeleteError)
        return result
      }
  }

  companion object {
    fun openPresetList(): NavDirections = ActionOnlyNavDirections(R.id.openPresetList)

    /**
     * By default the flag is false, and the loading screen calls this without an argument.
     */
    fun openErrorPage(handleDeleteError: Boolean = false): NavDirections =
        OpenErrorPage(handleDeleteError)
  }
}
