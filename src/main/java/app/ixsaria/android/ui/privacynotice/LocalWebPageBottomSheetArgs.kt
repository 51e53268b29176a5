/*
 * Wraps the sheet's single required navigation argument, a LocalWebPageResource, and converts it
 * to and from a Bundle or a SavedStateHandle under the key "localResource". Writing and reading
 * choose the storage form by checking whether the type is Parcelable or Serializable.
 * LocalWebPageResource is a Kotlin enum and is not declared Parcelable, so it extends
 * java.lang.Enum, which is Serializable, and the Serializable branch is the one taken. Reading
 * throws IllegalArgumentException when the key is missing or the stored value is null.
 */
package app.ixsaria.android.ui.privacynotice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class LocalWebPageBottomSheetArgs(
    val localResource: LocalWebPageResource
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // For the enum, this check is false and the next one is true, so putSerializable stores
        // the value.
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
            result.putParcelable("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
            result.putSerializable("localResource", this.localResource as Serializable)
        } else {
            throw UnsupportedOperationException(LocalWebPageResource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same type check as toBundle, so fromSavedStateHandle can read the
     * result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
            result.set("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
            result.set("localResource", this.localResource as Serializable)
        } else {
            throw UnsupportedOperationException(LocalWebPageResource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalWebPageBottomSheetArgs {
            // The class loader is set before get so that unmarshalling the stored value can
            // resolve the app's own classes.
            bundle.classLoader = LocalWebPageBottomSheetArgs::class.java.classLoader
            val __localResource : LocalWebPageResource
            // Two failure cases: a missing key throws at the outer else, and a key present with a
            // null value throws through the elvis operator below.
            if (bundle.containsKey("localResource")) {
                if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
                    // Casting to the nullable type first lets a stored null reach the elvis
                    // operator instead of failing the cast.
                    __localResource = bundle.get("localResource") as LocalWebPageResource?
                            ?: throw IllegalArgumentException(
                            "Argument \"localResource\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LocalWebPageResource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"localResource\" is missing and does not have an android:defaultValue")
            }
            return LocalWebPageBottomSheetArgs(__localResource)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocalWebPageBottomSheetArgs {
            // Declared nullable because the SavedStateHandle lookup returns a nullable value; the
            // null check below smart-casts it for the constructor call.
            val __localResource : LocalWebPageResource?
            if (savedStateHandle.contains("localResource")) {
                if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
                    __localResource = savedStateHandle["localResource"]
                    // A key that is present but holds null is rejected here, the same way
                    // fromBundle rejects it.
                    if (__localResource == null) {
                        throw IllegalArgumentException(
                                "Argument \"localResource\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LocalWebPageResource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"localResource\" is missing and does not have an android:defaultValue")
            }
            return LocalWebPageBottomSheetArgs(__localResource)
        }
    }
}
