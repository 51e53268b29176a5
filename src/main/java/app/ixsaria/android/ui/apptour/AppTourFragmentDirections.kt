/*
 * Builds the navigation action to the legal screen with a required origin argument, packed into a
 * new Bundle under the key "from" on each read. The argument is stored as Parcelable or
 * Serializable depending on which interface AuthRequestOrigin implements.
 */
package app.ixsaria.android.ui.apptour

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

class AppTourFragmentDirections private constructor() {
  private data class ActionLegal(
    public val from: AuthRequestOrigin,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_legal

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both is stored as Parcelable; if it
        // implements neither, reading arguments throws.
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
    fun actionLegal(from: AuthRequestOrigin): NavDirections = ActionLegal(from)
  }
}
