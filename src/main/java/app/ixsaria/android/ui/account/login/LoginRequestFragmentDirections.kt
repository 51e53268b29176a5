/*
 * Supplies the two navigation actions that lead out of the login request step, each as a
 * NavDirections that pairs a fixed action id with a Bundle carrying the origin under "from". The
 * action classes are private, so callers reach them only through the companion factories, which
 * return them typed as plain NavDirections.
 */
package app.ixsaria.android.ui.account.login

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin

import java.io.Serializable

class LoginRequestFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same origin compare equal.
   */
  private data class
      ActionLoginRequestToDataLoggingConsentAfterAuthFromProfile(val from: AuthRequestOrigin) :
      NavDirections {
    override val actionId: Int = R.id.action_loginRequest_to_dataLoggingConsentAfterAuthFromProfile

    // Builds a new Bundle on every read, using the same Parcelable-then-Serializable check and key
    // as LoginRequestFragmentArgs, so the encoding matches what that class writes and reads.
    override val arguments: Bundle
      get() {
      val bundle = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
        bundle.putParcelable("from", this.from as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
        bundle.putSerializable("from", this.from as Serializable)
      } else {
        throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return bundle
    }
  }

  private data class
      ActionLoginRequestToDataLoggingConsentAfterAuthFromCreateAccount(val from: AuthRequestOrigin) :
      NavDirections {
    // This id is the only difference from the profile action; the arguments are built the same
    // way.
    override val actionId: Int = R.id.action_loginRequest_to_dataLoggingConsentAfterAuth_FromCreateAccount

    override val arguments: Bundle
      get() {
      val bundle = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
        bundle.putParcelable("from", this.from as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
        bundle.putSerializable("from", this.from as Serializable)
      } else {
        throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return bundle
    }
  }

  companion object {
    fun actionLoginRequestToDataLoggingConsentAfterAuthFromProfile(from: AuthRequestOrigin):
        NavDirections = ActionLoginRequestToDataLoggingConsentAfterAuthFromProfile(from)

    fun actionLoginRequestToDataLoggingConsentAfterAuthFromCreateAccount(from: AuthRequestOrigin):
        NavDirections = ActionLoginRequestToDataLoggingConsentAfterAuthFromCreateAccount(from)
  }
}
