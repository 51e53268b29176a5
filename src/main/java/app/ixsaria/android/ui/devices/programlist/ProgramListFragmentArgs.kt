/*
 * Carries the optional name of a deleted program into the program list screen. It converts that
 * value to and from a Bundle or a SavedStateHandle under the key deletedProgramName. Both readers
 * fall back to null when the key is absent, so a screen opened without the argument still gets a
 * valid instance.
 */
package app.ixsaria.android.ui.devices.programlist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramListFragmentArgs(
  val deletedProgramName: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deletedProgramName", this.deletedProgramName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("deletedProgramName", this.deletedProgramName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramListFragmentArgs {
      bundle.setClassLoader(ProgramListFragmentArgs::class.java.classLoader)
      val __deletedProgramName : String?
      if (bundle.containsKey("deletedProgramName")) {
        __deletedProgramName = bundle.getString("deletedProgramName")
      } else {
        __deletedProgramName = null
      }
      return ProgramListFragmentArgs(__deletedProgramName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramListFragmentArgs {
      val __deletedProgramName : String?
      if (savedStateHandle.contains("deletedProgramName")) {
        __deletedProgramName = savedStateHandle["deletedProgramName"]
      } else {
        __deletedProgramName = null
      }
      return ProgramListFragmentArgs(__deletedProgramName)
    }
  }
}
