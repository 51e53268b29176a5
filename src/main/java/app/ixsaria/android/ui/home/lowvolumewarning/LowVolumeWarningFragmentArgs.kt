/*
 * Holds the one boolean argument for the low-volume warning screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same string key. The to* methods write the current value,
 * and the companion's from* factories read it back, falling back to false when the key is absent.
 * A round trip through either container therefore yields an equal instance.
 */
package app.ixsaria.android.ui.home.lowvolumewarning

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LowVolumeWarningFragmentArgs(
    val ignoreFirstDisconnectionEvent: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["ignoreFirstDisconnectionEvent"] = this.ignoreFirstDisconnectionEvent
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LowVolumeWarningFragmentArgs {
            bundle.classLoader = LowVolumeWarningFragmentArgs::class.java.classLoader
            val __ignoreFirstDisconnectionEvent : Boolean
            // Bundle.getBoolean would also give false for a missing key, so both branches agree on
            // the default.
            if (bundle.containsKey("ignoreFirstDisconnectionEvent")) {
                __ignoreFirstDisconnectionEvent = bundle.getBoolean("ignoreFirstDisconnectionEvent")
            } else {
                __ignoreFirstDisconnectionEvent = false
            }
            return LowVolumeWarningFragmentArgs(__ignoreFirstDisconnectionEvent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LowVolumeWarningFragmentArgs {
            val __ignoreFirstDisconnectionEvent : Boolean?
            if (savedStateHandle.contains("ignoreFirstDisconnectionEvent")) {
                __ignoreFirstDisconnectionEvent = savedStateHandle["ignoreFirstDisconnectionEvent"]
                // A key that is present but holds null is rejected with an exception, whereas an
                // absent key yields false.
                if (__ignoreFirstDisconnectionEvent == null) {
                    throw IllegalArgumentException("Argument \"ignoreFirstDisconnectionEvent\" of type boolean does not support null values")
                }
            } else {
                __ignoreFirstDisconnectionEvent = false
            }
            return LowVolumeWarningFragmentArgs(__ignoreFirstDisconnectionEvent)
        }
    }
}
