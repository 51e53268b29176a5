/*
 * Converts the create-account screen's single argument, the AuthRequestOrigin under key "from",
 * between a typed object and either a navigation Bundle or a SavedStateHandle. Writing picks
 * Parcelable or Serializable storage through a runtime class check. Reading accepts either form,
 * casts the stored value back, and falls back to ONBOARDING when the key is absent. A key that is
 * present but holds null is rejected with IllegalArgumentException, so the resulting argument is
 * never null.
 */
package app.ixsaria.android.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class CreateAccountFragmentArgs(
  public val from: AuthRequestOrigin = AuthRequestOrigin.ONBOARDING,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored with
    // putParcelable; fromBundle reads either form back through Bundle.get.
    if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.set("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      result.set("from", this.from as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
      // Uses this class's loader so that app-defined Parcelable values can be unparcelled when the
      // Bundle is read.
      bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
      val __from : AuthRequestOrigin?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
          __from = bundle.get("from") as AuthRequestOrigin?
          if (__from == null) {
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives the same value as the constructor default, so fromBundle(Bundle())
        // equals CreateAccountFragmentArgs().
        __from = AuthRequestOrigin.ONBOARDING
      }
      return CreateAccountFragmentArgs(__from)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountFragmentArgs {
      val __from : AuthRequestOrigin?
      if (savedStateHandle.contains("from")) {
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
          // contains() only checks for the key, so a stored null still arrives here and is
          // rejected below.
          __from = savedStateHandle.get<AuthRequestOrigin?>("from")
          if (__from == null) {
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __from = AuthRequestOrigin.ONBOARDING
      }
      return CreateAccountFragmentArgs(__from)
    }
  }
}
