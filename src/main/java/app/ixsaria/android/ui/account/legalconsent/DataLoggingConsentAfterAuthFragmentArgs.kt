/*
 * Converts the data-logging consent screen's required AuthRequestOrigin argument, key "from",
 * between a typed object and a navigation Bundle or SavedStateHandle. Unlike the create-account
 * arguments, this field has no default. Reading throws IllegalArgumentException when the key is
 * missing or holds null, so every navigation to this screen must supply "from". Writing throws
 * UnsupportedOperationException when the type is neither Parcelable nor Serializable.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class DataLoggingConsentAfterAuthFragmentArgs(
  public val from: AuthRequestOrigin,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The runtime class check picks the put method, and Parcelable wins when both interfaces
    // apply.
    if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    } else {
      // Failing here keeps toBundle from returning a Bundle without "from", which fromBundle would
      // reject anyway.
      throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DataLoggingConsentAfterAuthFragmentArgs {
      // Set before any read so the Bundle can resolve app-defined Parcelable classes when it
      // unparcels.
      bundle.classLoader = DataLoggingConsentAfterAuthFragmentArgs::class.java.classLoader
      val __from : AuthRequestOrigin?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
          // Bundle.get returns the stored object untyped, and the nullable cast lets a null pass
          // through to the explicit check below.
          __from = bundle.get("from") as AuthRequestOrigin?
          if (__from == null) {
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error here rather than a fallback, because the constructor gives
        // from no default.
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      return DataLoggingConsentAfterAuthFragmentArgs(__from)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DataLoggingConsentAfterAuthFragmentArgs {
      val __from : AuthRequestOrigin?
      if (savedStateHandle.contains("from")) {
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
          // As in fromBundle, presence and non-null are checked separately, which gives different
          // messages for a missing key and for a stored null.
          __from = savedStateHandle.get<AuthRequestOrigin?>("from")
          if (__from == null) {
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      return DataLoggingConsentAfterAuthFragmentArgs(__from)
    }
  }
}
