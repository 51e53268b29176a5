/*
 * Carries the single required fileName navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "fileName". The writers store the value as it is. The readers
 * reject both a missing key and a null value with IllegalArgumentException, so every instance they
 * build holds a non-null name.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DebugHealthDataPayloadDetailsFragmentArgs(
    val fileName: String
) : NavArgs {
    /**
     * Example: fileName "a.json" yields a bundle whose "fileName" entry is "a.json", and
     * fromBundle reads that back into an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fileName", this.fileName)
        return result
    }

    /**
     * Uses the same key as toBundle, so either form round-trips through its matching from method.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["fileName"] = this.fileName
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugHealthDataPayloadDetailsFragmentArgs {
            bundle.classLoader = DebugHealthDataPayloadDetailsFragmentArgs::class.java.classLoader
            val __fileName : String?
            if (bundle.containsKey("fileName")) {
                __fileName = bundle.getString("fileName")
                // A key that is present but mapped to null is an error of its own, reported apart
                // from a missing key.
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            return DebugHealthDataPayloadDetailsFragmentArgs(__fileName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DebugHealthDataPayloadDetailsFragmentArgs {
            val __fileName : String?
            if (savedStateHandle.contains("fileName")) {
                __fileName = savedStateHandle["fileName"]
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            return DebugHealthDataPayloadDetailsFragmentArgs(__fileName)
        }
    }
}
