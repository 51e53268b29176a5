/*
 * Holds the navigation arguments of the app information bottom sheet and converts them to and from
 * a Bundle or a SavedStateHandle under the keys layoutId, titleResId and closeButtonResId. Only
 * layoutId is required, and both resource ids fall back to -1 when they are absent. The readers
 * throw IllegalArgumentException when layoutId is missing, and the SavedStateHandle reader also
 * throws when a present key holds null.
 */
package app.ixsaria.android.ui.common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class AppInformationBottomSheetArgs(
    public val layoutId: Int,
    public val titleResId: Int = -1,
    public val closeButtonResId: Int = -1,
) : NavArgs {
    /**
     * Writes all three values, including any -1 defaults, so fromBundle reads back an equal
     * object.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("layoutId", this.layoutId)
        result.putInt("titleResId", this.titleResId)
        result.putInt("closeButtonResId", this.closeButtonResId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("layoutId", this.layoutId)
        result.set("titleResId", this.titleResId)
        result.set("closeButtonResId", this.closeButtonResId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AppInformationBottomSheetArgs {
            // Gives the bundle this class's loader before any key is read, which matters when the
            // bundle came from a parcel.
            bundle.setClassLoader(AppInformationBottomSheetArgs::class.java.classLoader)
            val __layoutId : Int
            // A missing layoutId has no default to fall back on, so reading fails instead of
            // building a sheet with no layout.
            if (bundle.containsKey("layoutId")) {
                __layoutId = bundle.getInt("layoutId")
            } else {
                throw IllegalArgumentException("Required argument \"layoutId\" is missing and does not have an android:defaultValue")
            }
            val __titleResId : Int
            // For example, a bundle holding only layoutId yields titleResId = -1 and
            // closeButtonResId = -1, the same as the constructor defaults.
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
            return AppInformationBottomSheetArgs(__layoutId, __titleResId, __closeButtonResId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppInformationBottomSheetArgs {
            val __layoutId : Int?
            if (savedStateHandle.contains("layoutId")) {
                __layoutId = savedStateHandle["layoutId"]
                // A key that is present but holds null is rejected rather than defaulted, unlike a
                // key that is absent.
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
            // Every path that could leave a local null has already thrown, so the Int? locals are
            // smart-cast to Int here.
            return AppInformationBottomSheetArgs(__layoutId, __titleResId, __closeButtonResId)
        }
    }
}
