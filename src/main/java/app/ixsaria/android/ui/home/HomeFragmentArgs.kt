/*
 * Carries the home screen's two boolean navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. When a key is absent, each reader falls
 * back to the constructor defaults, false and true. So a round trip through toBundle and
 * fromBundle gives back an equal object.
 */
package app.ixsaria.android.ui.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HomeFragmentArgs(
  public val ignoreFirstDisconnectionEvent: Boolean = false,
  public val showRiskOfNoiseDecreasing: Boolean = true
) : NavArgs {
  /**
   * Writes both values even when they equal their defaults, so fromBundle always finds both keys
   * present.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
    result.putBoolean("showRiskOfNoiseDecreasing", this.showRiskOfNoiseDecreasing)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ignoreFirstDisconnectionEvent", this.ignoreFirstDisconnectionEvent)
    result.set("showRiskOfNoiseDecreasing", this.showRiskOfNoiseDecreasing)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
      val __ignoreFirstDisconnectionEvent : Boolean
      // A missing key yields false, the same as the constructor default, so fromBundle(Bundle())
      // equals HomeFragmentArgs().
      if (bundle.containsKey("ignoreFirstDisconnectionEvent")) {
        __ignoreFirstDisconnectionEvent = bundle.getBoolean("ignoreFirstDisconnectionEvent")
      } else {
        __ignoreFirstDisconnectionEvent = false
      }
      val __showRiskOfNoiseDecreasing : Boolean
      // A missing key yields true here, unlike the first argument. getBoolean on an absent key
      // returns false, so this containsKey test is what keeps the true default.
      if (bundle.containsKey("showRiskOfNoiseDecreasing")) {
        __showRiskOfNoiseDecreasing = bundle.getBoolean("showRiskOfNoiseDecreasing")
      } else {
        __showRiskOfNoiseDecreasing = true
      }
      return HomeFragmentArgs(__ignoreFirstDisconnectionEvent, __showRiskOfNoiseDecreasing)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
      // Nullable because reading from a SavedStateHandle returns a nullable value. A key that is
      // present but holds null throws IllegalArgumentException instead of taking the default. Only
      // an absent key uses the default.
      val __ignoreFirstDisconnectionEvent : Boolean?
      if (savedStateHandle.contains("ignoreFirstDisconnectionEvent")) {
        __ignoreFirstDisconnectionEvent = savedStateHandle["ignoreFirstDisconnectionEvent"]
        if (__ignoreFirstDisconnectionEvent == null) {
          throw IllegalArgumentException("Argument \"ignoreFirstDisconnectionEvent\" of type boolean does not support null values")
        }
      } else {
        __ignoreFirstDisconnectionEvent = false
      }
      val __showRiskOfNoiseDecreasing : Boolean?
      if (savedStateHandle.contains("showRiskOfNoiseDecreasing")) {
        __showRiskOfNoiseDecreasing = savedStateHandle["showRiskOfNoiseDecreasing"]
        if (__showRiskOfNoiseDecreasing == null) {
          throw IllegalArgumentException("Argument \"showRiskOfNoiseDecreasing\" of type boolean does not support null values")
        }
      } else {
        __showRiskOfNoiseDecreasing = true
      }
      // After the null checks both locals smart-cast to Boolean, so they can go straight into the
      // constructor.
      return HomeFragmentArgs(__ignoreFirstDisconnectionEvent, __showRiskOfNoiseDecreasing)
    }
  }
}
