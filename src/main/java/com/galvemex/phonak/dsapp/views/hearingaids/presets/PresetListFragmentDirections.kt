/*
 * Creates the NavDirections for leaving the preset list: one carries the chosen Preset to the
 * detail screen, and one opens the error page with a handleDeleteError flag. Each private data
 * class pairs an action id with a getter that builds a new Bundle on every access. Only the
 * companion factories are public.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import java.io.Serializable

class PresetListFragmentDirections private constructor() {
    private data class OpenDetails(
            val selectedPreset: Preset
    ) : NavDirections {
        override val actionId: Int = R.id.openDetails

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // It uses the same key and the same order, Parcelable before Serializable, as
            // PresetDetailFragmentArgs.toBundle, so the detail screen's fromBundle can read the
            // preset back.
            if (Parcelable::class.java.isAssignableFrom(Preset::class.java)) {
                result.putParcelable("selectedPreset", this.selectedPreset as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Preset::class.java)) {
                result.putSerializable("selectedPreset", this.selectedPreset as Serializable)
            } else {
                throw UnsupportedOperationException(Preset::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OpenErrorPage(
            val handleDeleteError: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openErrorPage

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The flag is always written, even when it is false, so the destination receives an
            // explicit value.
            result.putBoolean("handleDeleteError", this.handleDeleteError)
            return result
        }
    }

    companion object {
        fun openDetails(selectedPreset: Preset): NavDirections = OpenDetails(selectedPreset)

        /**
         * Omitting the flag gives false, as navigateToErrorPage in PresetListFragment relies on.
         */
        fun openErrorPage(handleDeleteError: Boolean = false): NavDirections =
                OpenErrorPage(handleDeleteError)
    }
}
