/*
 * Carries two Boolean navigation arguments, audioMuted and videoMuted, and copies them to and from
 * a Bundle or a SavedStateHandle under keys named after the fields. Both to-methods always write
 * both keys. Both from-methods use false for any missing key, so an empty Bundle or handle gives
 * (false, false). Only the SavedStateHandle path rejects a key that is present with a null value,
 * and it throws IllegalArgumentException.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RemoteSupportConferenceFragmentArgs(
  val audioMuted: Boolean = false,
  val videoMuted: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("audioMuted", this.audioMuted)
    result.putBoolean("videoMuted", this.videoMuted)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["audioMuted"] = this.audioMuted
    result["videoMuted"] = this.videoMuted
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RemoteSupportConferenceFragmentArgs {
      bundle.classLoader = RemoteSupportConferenceFragmentArgs::class.java.classLoader
      val __audioMuted : Boolean
      if (bundle.containsKey("audioMuted")) {
        // Bundle.getBoolean returns false if the key holds a value that is not a Boolean, so a
        // wrongly typed entry reads as not muted.
        __audioMuted = bundle.getBoolean("audioMuted")
      } else {
        __audioMuted = false
      }
      val __videoMuted : Boolean
      if (bundle.containsKey("videoMuted")) {
        __videoMuted = bundle.getBoolean("videoMuted")
      } else {
        __videoMuted = false
      }
      return RemoteSupportConferenceFragmentArgs(__audioMuted, __videoMuted)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RemoteSupportConferenceFragmentArgs {
      val __audioMuted : Boolean?
      if (savedStateHandle.contains("audioMuted")) {
        // A present key mapped to null throws instead of falling back to false, which separates
        // "explicitly null" from "absent".
        __audioMuted = savedStateHandle["audioMuted"]
        if (__audioMuted == null) {
          throw IllegalArgumentException("Argument \"audioMuted\" of type boolean does not support null values")
        }
      } else {
        __audioMuted = false
      }
      val __videoMuted : Boolean?
      if (savedStateHandle.contains("videoMuted")) {
        __videoMuted = savedStateHandle["videoMuted"]
        if (__videoMuted == null) {
          throw IllegalArgumentException("Argument \"videoMuted\" of type boolean does not support null values")
        }
      } else {
        __videoMuted = false
      }
      return RemoteSupportConferenceFragmentArgs(__audioMuted, __videoMuted)
    }
  }
}
