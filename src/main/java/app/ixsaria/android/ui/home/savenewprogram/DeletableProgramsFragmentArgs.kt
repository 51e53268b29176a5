/*
 * Carries the single required boolean that says whether the base-program limit was reached, and
 * moves it to and from a Bundle or a SavedStateHandle under the key "isBaseProgramLimitReached".
 * The to-methods write that key, and the companion factories read it back. Both factories throw
 * IllegalArgumentException when the key is absent, so writer and reader must agree on the exact
 * key string.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeletableProgramsFragmentArgs(
    val isBaseProgramLimitReached: Boolean,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "DuplicatedCode")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key string must match the one read in fromBundle and fromSavedStateHandle, or
        // reading the bundle back fails.
        result.putBoolean("isBaseProgramLimitReached", this.isBaseProgramLimitReached)
        return result
    }

    @Suppress("CyclomaticComplexMethod", "DuplicatedCode")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isBaseProgramLimitReached"] = this.isBaseProgramLimitReached
        return result
    }

    companion object {
        @Suppress("CyclomaticComplexMethod", "DuplicatedCode")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeletableProgramsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(DeletableProgramsFragmentArgs::class.java.classLoader)
            val __isBaseProgramLimitReached: Boolean
            // getBoolean alone would quietly return false for a missing key, so this containsKey
            // check is what turns absence into an error rather than a default.
            if (bundle.containsKey("isBaseProgramLimitReached")) {
                __isBaseProgramLimitReached = bundle.getBoolean("isBaseProgramLimitReached")
            } else {
                throw IllegalArgumentException("Required argument \"isBaseProgramLimitReached\" is missing and does not have an android:defaultValue")
            }
            return DeletableProgramsFragmentArgs(__isBaseProgramLimitReached)
        }

        @Suppress("CyclomaticComplexMethod", "DuplicatedCode")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            DeletableProgramsFragmentArgs {
            // Nullable because SavedStateHandle returns a nullable value; a key present but mapped
            // to null is rejected below, after which the value smart-casts to Boolean for the
            // constructor.
            val __isBaseProgramLimitReached: Boolean?
            if (savedStateHandle.contains("isBaseProgramLimitReached")) {
                __isBaseProgramLimitReached = savedStateHandle["isBaseProgramLimitReached"]
                if (__isBaseProgramLimitReached == null) {
                    throw IllegalArgumentException("Argument \"isBaseProgramLimitReached\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isBaseProgramLimitReached\" is missing and does not have an android:defaultValue")
            }
            return DeletableProgramsFragmentArgs(__isBaseProgramLimitReached)
        }
    }
}
