/*
 * Converts the single required navigation argument, an AuthRequestOrigin stored under the key
 * "from", between a typed object and a Bundle or SavedStateHandle. The writers and the reader
 * factories mirror each other. Each one checks Parcelable first, then Serializable, and throws
 * UnsupportedOperationException if the type is neither, so a value written by toBundle reads back
 * through fromBundle under the same key. Reading has no default: a missing key or a stored null
 * both end in IllegalArgumentException.
 */
package app.ixsaria.android.ui.account.login.create

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

data class CreateAccountRequestFragmentArgs(
    val from: AuthRequestOrigin
) : NavArgs {
    /**
     * The cast warning is suppressed because each cast only runs after the isAssignableFrom check
     * has shown the class implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.putSerializable("from", this.from as Serializable)
        } else {
            // The check is made on the class, not the value, so if it fails it fails for every
            // instance.
            throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch order and key as toBundle, so a handle and a bundle built from the
        // same args hold the value the same way.
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.set("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.set("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountRequestFragmentArgs {
            // The class loader is set before any read so that a Parcelable value can be
            // unmarshalled with the classes this args type can see.
            bundle.classLoader = CreateAccountRequestFragmentArgs::class.java.classLoader
            val __from : AuthRequestOrigin?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    // If another type is stored under "from", this cast fails with
                    // ClassCastException rather than the IllegalArgumentException below.
                    __from = bundle.get("from") as AuthRequestOrigin?
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, because the from property
                // is non-null.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a bundle without "from" cannot build these args.
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return CreateAccountRequestFragmentArgs(__from)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountRequestFragmentArgs {
            // Unlike fromBundle, this does not set a class loader before reading.
            val __from : AuthRequestOrigin?
            if (savedStateHandle.contains("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    __from = savedStateHandle.get<AuthRequestOrigin?>("from")
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return CreateAccountRequestFragmentArgs(__from)
        }
    }
}
