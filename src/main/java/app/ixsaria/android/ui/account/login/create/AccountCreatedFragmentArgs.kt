/*
 * Holds the one required from argument for AccountCreatedFragment and converts it to and from a
 * Bundle or a SavedStateHandle under the key "from". Each conversion checks at run time whether
 * AuthRequestOrigin implements Parcelable or Serializable and stores or reads the value through
 * that path. If the type implements neither, it throws UnsupportedOperationException. Reading
 * requires the key to be present with a non-null value, otherwise it throws
 * IllegalArgumentException. Writers and readers share the key and branch order, so a round trip
 * yields an equal object.
 */
package app.ixsaria.android.ui.account.login.create

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import app.ixsaria.android.common.account.AuthRequestOrigin

import java.io.Serializable

data class AccountCreatedFragmentArgs(
    val from: AuthRequestOrigin,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is written as a Parcelable.
        // An enum implements neither Parcelable nor Serializable directly, but java.lang.Enum is
        // Serializable, so it takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
            result.putSerializable("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a SavedStateHandle with the same key and branch order as toBundle, so
     * fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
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
        fun fromBundle(bundle: Bundle): AccountCreatedFragmentArgs {
            // Sets the class loader so the bundle can unparcel the app's own classes. Without it,
            // reading a Parcelable origin could fail.
            bundle.classLoader = AccountCreatedFragmentArgs::class.java.classLoader
            val __from : AuthRequestOrigin?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    // The nullable cast lets a null through to the check below. A value of an
                    // unrelated type throws ClassCastException here.
                    __from = bundle.get("from") as AuthRequestOrigin?
                    if (__from == null) {
                        throw throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            // __from is non-null at this point, because every other path throws.
            return AccountCreatedFragmentArgs(__from)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountCreatedFragmentArgs {
            val __from : AuthRequestOrigin?
            if (savedStateHandle.contains("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    __from = savedStateHandle.get<AuthRequestOrigin?>("from")
                    if (__from == null) {
                        throw throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, only a present, non-null value reaches this constructor call.
            return AccountCreatedFragmentArgs(__from)
        }
    }
}
