/*
 * Lists the navigation actions available from the data-logging consent screen. Three of them carry
 * no arguments and only wrap a graph action id. The read-more action carries a
 * LocalWebPageResource, which is packed into a fresh Bundle under "localResource" on each read of
 * arguments.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import java.io.Serializable

public class DataLoggingConsentAfterAuthFragmentDirections private constructor() {
  /**
   * A data class, so two instances built for the same resource compare equal.
   */
  private data class ActionDataLoggingConsentAfterAuthToReadMorePage(
    public val localResource: LocalWebPageResource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_dataLoggingConsentAfterAuth_to_readMorePage

    public override val arguments: Bundle
      /**
       * The casts are guarded by the runtime isAssignableFrom checks, which the static type check
       * cannot see, so the warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putParcelable("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putSerializable("localResource", this.localResource as Serializable)
        } else {
          throw UnsupportedOperationException(LocalWebPageResource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

    public fun actionHealth(): NavDirections = ActionOnlyNavDirections(R.id.action_health)

    public fun actionProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_profile)

    /**
     * Returns the private class typed as NavDirections, so callers see only the action id and the
     * Bundle.
     */
    public
        fun actionDataLoggingConsentAfterAuthToReadMorePage(localResource: LocalWebPageResource):
        NavDirections = ActionDataLoggingConsentAfterAuthToReadMorePage(localResource)
  }
}
