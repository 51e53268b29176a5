/*
 * Carries the single required Int argument, programId, for the program details screen, converting
 * it to and from a Bundle or a SavedStateHandle under the key "programId". Each to* method writes
 * the key that the matching from* factory reads, so a round trip gives back an equal instance.
 * Both factories throw IllegalArgumentException when the key is missing, and fromSavedStateHandle
 * also throws when the stored value is null.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramDetailsFragmentArgs(
    val programId: Int
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("programId", this.programId)
        return result
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["programId"] = this.programId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailsFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = ProgramDetailsFragmentArgs::class.java.classLoader
            val __programId : Int
            if (bundle.containsKey("programId")) {
                __programId = bundle.getInt("programId")
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            return ProgramDetailsFragmentArgs(__programId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProgramDetailsFragmentArgs {
            val __programId : Int?
            if (savedStateHandle.contains("programId")) {
                // Read as a nullable Int, so a key stored with null throws below instead of
                // becoming a default value.
                __programId = savedStateHandle["programId"]
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            return ProgramDetailsFragmentArgs(__programId)
        }
    }
}
