/*
 * Holds one optional flag, isForced, which is read and written under the key "isForced" through a
 * Bundle or SavedStateHandle. Wherever the key is absent, the flag defaults to false, matching the
 * constructor default.
 */
package app.ixsaria.android.ui.account.logout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LogoutRequestFragmentArgs(
    val isForced: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isForced", this.isForced)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isForced", this.isForced)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogoutRequestFragmentArgs {
            bundle.classLoader = LogoutRequestFragmentArgs::class.java.classLoader
            val __isForced : Boolean
            // A missing key gives false; for example, fromBundle(Bundle()) yields isForced =
            // false.
            if (bundle.containsKey("isForced")) {
                // getBoolean also returns false when the key holds a value of another type.
                __isForced = bundle.getBoolean("isForced")
            } else {
                __isForced = false
            }
            return LogoutRequestFragmentArgs(__isForced)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LogoutRequestFragmentArgs {
            val __isForced : Boolean?
            if (savedStateHandle.contains("isForced")) {
                __isForced = savedStateHandle["isForced"]
                // A stored null is rejected here. fromBundle has no such case, because getBoolean
                // cannot return null.
                if (__isForced == null) {
                    throw IllegalArgumentException("Argument \"isForced\" of type boolean does " +
                            "not support null values")
                }
            } else {
                __isForced = false
            }
            return LogoutRequestFragmentArgs(__isForced)
        }
    }
}
