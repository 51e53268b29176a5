/*
 * Holds the one required navigation argument, the request origin, and converts it to and from a
 * Bundle or SavedStateHandle under the key "from". The writers choose putParcelable or
 * putSerializable by checking the declared type AuthRequestOrigin rather than the value, so every
 * call takes the same branch. Java enums implement Serializable and so pass the second check. The
 * readers reject a missing key or a null value with IllegalArgumentException, since no default
 * value exists.
 */
package app.ixsaria.android.ui.account.login

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import app.ixsaria.android.common.account.AuthRequestOrigin

import java.io.Serializable

data class LoginRequestFragmentArgs(
  val from: AuthRequestOrigin,
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    // Parcelable is tried first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      bundle.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      bundle.putSerializable("from", this.from as Serializable)
    } else {
      // Reached only if the type implements neither interface.
      throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return bundle
  }

  /**
   * Mirrors toBundle with the same key and the same branch order, for use where state lives in a
   * SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val savedStateHandle = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      savedStateHandle.set("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
      savedStateHandle.set("from", this.from as Serializable)
    } else {
      throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return savedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginRequestFragmentArgs {
      // Set before reading so that a Parcelable value can be unmarshalled with this app's class
      // loader.
      bundle.classLoader = LoginRequestFragmentArgs::class.java.classLoader
      val __from : AuthRequestOrigin?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
          // A stored value of another type fails this cast with ClassCastException rather than
          // reaching the null check below.
          __from = bundle.get("from") as AuthRequestOrigin?
        } else {
          throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Reached when the key is absent; a key that is present but holds null fails at the check
        // above instead.
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      return LoginRequestFragmentArgs(__from)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginRequestFragmentArgs {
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
      return LoginRequestFragmentArgs(__from)
    }
  }
}
