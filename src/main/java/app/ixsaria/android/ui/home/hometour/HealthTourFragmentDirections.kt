/*
 * Builds the two navigation actions that leave the health tour: one with no arguments, and one
 * that carries the origin of the account request. The private constructor means callers only use
 * the companion's factory functions.
 */
package app.ixsaria.android.ui.home.hometour

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.health.R
import java.io.Serializable

internal class HealthTourFragmentDirections private constructor() {
  public companion object {
    public fun actionHealth(): NavDirections = ActionOnlyNavDirections(R.id.action_health)

    public fun actionCreateAccount(from: AuthRequestOrigin): NavDirections =
        ActionCreateAccount(from)
  }

  private data class ActionCreateAccount(
    public val from: AuthRequestOrigin,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_create_account

    /**
     * Each read builds a new Bundle holding the origin under the key "from".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage type is chosen at runtime: Parcelable first, then Serializable, otherwise an
        // exception. Any enum passes the Serializable check because java.lang.Enum implements
        // Serializable.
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
}
