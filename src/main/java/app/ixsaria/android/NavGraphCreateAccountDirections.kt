/*
 * Builds navigation directions for two actions, login and registration, and each one carries an
 * AuthRequestOrigin under the bundle key "from". The companion factories return private data
 * classes that fix the action id. Those classes pack the argument into a new Bundle each time
 * arguments is read.
 */
package app.ixsaria.android

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

class NavGraphCreateAccountDirections private constructor() {
  private data class ActionLogin(
    public val from: AuthRequestOrigin,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_login

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the value. Parcelable is tried first, then
        // Serializable, and any other type throws UnsupportedOperationException when arguments is
        // read, not when the action is created.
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
  }

  /**
   * Same as ActionLogin but with the registration action id; its Bundle uses the same "from" key.
   */
  private data class ActionRegistration(
    public val from: AuthRequestOrigin,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_registration

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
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
  }

  companion object {
    public fun actionLogin(from: AuthRequestOrigin): NavDirections = ActionLogin(from)

    public fun actionRegistration(from: AuthRequestOrigin): NavDirections =
        ActionRegistration(from)
  }
}
