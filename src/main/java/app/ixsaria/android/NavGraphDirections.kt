/*
 * Builds the navigation directions for the app's global actions, where each companion factory
 * returns a NavDirections that pairs an action id with an argument Bundle. Actions without data
 * use ActionOnlyNavDirections. The two data classes rebuild their Bundle on every read of
 * arguments, putting the factory's values under fixed string keys that the destination must read
 * back by the same names.
 */
package app.ixsaria.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.domain.models.ota.OtaUpdateInterruptionType
import java.io.Serializable

class NavGraphDirections private constructor() {
  public companion object {
    public fun actionGlobalLogoutRequestFragment(isForced: Boolean = false): NavDirections =
        ActionGlobalLogoutRequestFragment(isForced)

    public
        fun actionUpdateInterrupted(interruptionType: OtaUpdateInterruptionType): NavDirections =
        ActionUpdateInterrupted(interruptionType)

    public fun actionHdFinderIsNotAvailableAnymore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hd_finder_is_not_available_anymore)
  }

  private data class ActionGlobalLogoutRequestFragment(
    public val isForced: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_logoutRequestFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The key must match the destination's argument name exactly; when no value is given, the
        // factory default stores false.
        result.putBoolean("isForced", this.isForced)
        return result
      }
  }

  private data class ActionUpdateInterrupted(
    public val interruptionType: OtaUpdateInterruptionType,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_update_interrupted

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. Enums implement Serializable and therefore take the second branch. A type
        // implementing neither throws only when arguments is read, not when the directions object
        // is created.
        if (Parcelable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
          result.putParcelable("interruptionType", this.interruptionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
          result.putSerializable("interruptionType", this.interruptionType as Serializable)
        } else {
          throw UnsupportedOperationException(OtaUpdateInterruptionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
