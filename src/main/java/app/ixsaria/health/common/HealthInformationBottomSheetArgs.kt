/*
 * Holds the three navigation arguments of HealthInformationBottomSheet and converts them to and
 * from a Bundle or a SavedStateHandle under the keys layoutId, titleResId and closeButtonResId.
 * These key strings must match the ones the bottom sheet reads in onCreateView. Both readers
 * require layoutId and throw IllegalArgumentException when it is absent. The two view ids fall
 * back to -1, which is NO_RES_ID.
 */
package app.ixsaria.health.common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HealthInformationBottomSheetArgs(
        val layoutId: Int,
        val titleResId: Int = -1,
        val closeButtonResId: Int = -1
) : NavArgs {
    /**
     * Writes all three values, including any -1 defaults, so a bundle built here always contains
     * every key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("layoutId", this.layoutId)
        result.putInt("titleResId", this.titleResId)
        result.putInt("closeButtonResId", this.closeButtonResId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("layoutId", this.layoutId)
        result.set("titleResId", this.titleResId)
        result.set("closeButtonResId", this.closeButtonResId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthInformationBottomSheetArgs {
            bundle.classLoader = HealthInformationBottomSheetArgs::class.java.classLoader
            val __layoutId : Int
            if (bundle.containsKey("layoutId")) {
                __layoutId = bundle.getInt("layoutId")
            } else {
                throw IllegalArgumentException("Required argument \"layoutId\" is missing and does not have an android:defaultValue")
            }
            val __titleResId : Int
            // An absent key yields -1 rather than the 0 that Bundle.getInt returns for a missing
            // key, so the sheet treats the title as not given.
            if (bundle.containsKey("titleResId")) {
                __titleResId = bundle.getInt("titleResId")
            } else {
                __titleResId = -1
            }
            val __closeButtonResId : Int
            if (bundle.containsKey("closeButtonResId")) {
                __closeButtonResId = bundle.getInt("closeButtonResId")
            } else {
                __closeButtonResId = -1
            }
            // For example, a bundle holding only layoutId gives args with titleResId -1 and
            // closeButtonResId -1, so the sheet attaches no close listener and runs no focus
            // sequence.
            return HealthInformationBottomSheetArgs(__layoutId, __titleResId, __closeButtonResId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HealthInformationBottomSheetArgs {
            // Declared nullable because reading a SavedStateHandle returns a nullable value; a key
            // that is present but holds null is rejected, not defaulted.
            val __layoutId : Int?
            if (savedStateHandle.contains("layoutId")) {
                __layoutId = savedStateHandle["layoutId"]
                if (__layoutId == null) {
                    throw IllegalArgumentException("Argument \"layoutId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layoutId\" is missing and does not have an android:defaultValue")
            }
            val __titleResId : Int?
            if (savedStateHandle.contains("titleResId")) {
                __titleResId = savedStateHandle["titleResId"]
                if (__titleResId == null) {
                    throw IllegalArgumentException("Argument \"titleResId\" of type integer does not support null values")
                }
            } else {
                // Only a missing key falls back to -1; an explicit null has already thrown in the
                // branch above.
                __titleResId = -1
            }
            val __closeButtonResId : Int?
            if (savedStateHandle.contains("closeButtonResId")) {
                __closeButtonResId = savedStateHandle["closeButtonResId"]
                if (__closeButtonResId == null) {
                    throw IllegalArgumentException("Argument \"closeButtonResId\" of type integer does not support null values")
                }
            } else {
                __closeButtonResId = -1
            }
            // The non-null checks above let the nullable locals be passed as plain Int values
            // here.
            return HealthInformationBottomSheetArgs(__layoutId, __titleResId, __closeButtonResId)
        }
    }
}
