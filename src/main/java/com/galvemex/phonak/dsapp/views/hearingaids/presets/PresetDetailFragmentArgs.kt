/*
 * Carries the one selectedPreset argument of the preset detail screen between a navigation Bundle
 * and a typed object. toBundle stores the preset under the "selectedPreset" key, and fromBundle
 * reads that same key back, so the two must keep the key in step. Both throw
 * UnsupportedOperationException when Preset implements neither Parcelable nor Serializable.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import java.io.Serializable

data class PresetDetailFragmentArgs(
        val selectedPreset: Preset
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Preset implementing both interfaces is stored as a
        // Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PresetDetailFragmentArgs {
            // Setting the app's class loader lets the bundle rebuild the Preset class when it is
            // unparceled.
            bundle.classLoader = PresetDetailFragmentArgs::class.java.classLoader
            val __selectedPreset : Preset?
            if (bundle.containsKey("selectedPreset")) {
                if (Parcelable::class.java.isAssignableFrom(Preset::class.java) ||
                        Serializable::class.java.isAssignableFrom(Preset::class.java)) {
                    __selectedPreset = bundle.get("selectedPreset") as Preset?
                    if (__selectedPreset == null) {
                        throw IllegalArgumentException("Argument \"selectedPreset\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Preset::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default, so a bundle without the key cannot produce args.
                throw IllegalArgumentException("Required argument \"selectedPreset\" is missing and does not have an android:defaultValue")
            }
            return PresetDetailFragmentArgs(__selectedPreset)
        }
    }
}
