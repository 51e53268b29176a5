/*
 * Carries the country screen's one navigation argument, a nullable country code, and converts it
 * to and from a Bundle or a SavedStateHandle under the key "countryCode". When reading, the key
 * must be present, though its value may be null.
 */
package app.ixsaria.android.ui.profile.country

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PersonalDetailsCountryFragmentArgs(
  val countryCode: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("countryCode", this.countryCode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("countryCode", this.countryCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonalDetailsCountryFragmentArgs {
      // Reads the bundle's values through this class's own class loader.
      bundle.classLoader = PersonalDetailsCountryFragmentArgs::class.java.classLoader
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      return PersonalDetailsCountryFragmentArgs(__countryCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PersonalDetailsCountryFragmentArgs {
      val __countryCode : String?
      if (savedStateHandle.contains("countryCode")) {
        __countryCode = savedStateHandle["countryCode"]
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      return PersonalDetailsCountryFragmentArgs(__countryCode)
    }
  }
}
