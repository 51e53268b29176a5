/*
 * Builds NavDirections without arguments for leaving the preset detail screen. Each factory only
 * wraps an action id from R, so the navigation graph decides the destination.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R

class PresetDetailFragmentDirections private constructor() {
    companion object {
        fun actionPresetDetailFragmentPop(): NavDirections =
                ActionOnlyNavDirections(R.id.action_presetDetailFragment_pop)

        fun showDeleteSpinner(): NavDirections =
                ActionOnlyNavDirections(R.id.showDeleteSpinner)

        fun openErrorPage(): NavDirections =
                ActionOnlyNavDirections(R.id.openErrorPage)
    }
}
