/*
 * Builds the NavDirections that leave the support screen. Most actions are argument-free
 * ActionOnlyNavDirections. The privacy notice and terms sheets instead carry a
 * LocalWebPageResource in their bundle under the key "localResource", defaulting to the matching
 * resource. Callers reach all of them only through the companion factories.
 */
package app.ixsaria.android.ui.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import java.io.Serializable

class SupportFragmentDirections private constructor() {
  /**
   * Private data class, so two directions with the same resource compare equal and only the
   * factory below creates it.
   */
  private data class ActionOpenPrivacyNoticeBottomSheet(
    val localResource: LocalWebPageResource = LocalWebPageResource.PRIVACY_NOTICE
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_privacyNoticeBottomSheet

    /**
     * Builds a new Bundle on each read, so changes to a returned bundle never reach later reads.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Picks the Bundle method at run time from the resource type, and the cast below is only
        // reached once this check passes. If the type is neither Parcelable nor Serializable, the
        // bundle comes back empty and the destination gets no resource.
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putParcelable("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putSerializable("localResource", this.localResource as Serializable)
        }
        return result
      }
  }

  /**
   * Same shape as the privacy notice action, but with its own action id and the terms resource as
   * default.
   */
  private data class ActionOpenTermsAndConditionsBottomSheet(
    val localResource: LocalWebPageResource = LocalWebPageResource.TERMS_AND_CONDITIONS
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_termsAndConditionsBottomSheet

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putParcelable("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putSerializable("localResource", this.localResource as Serializable)
        }
        return result
      }
  }

  companion object {
    fun actionOpenRemoteSupportHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_remoteSupportHomeFragment)

    fun actionSupportFragmentToLatestUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_latestUpdateFragment)

    fun actionSupportFragmentToOsVersionRequirementsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_osVersionRequirementsFragment)

    fun actionOpenDataPrivacyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_dataPrivacyFragment)

    fun actionOpenLicensesBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_licensesBottomSheet)

    /**
     * Callers may pass another resource to show a different page in the privacy notice sheet.
     */
    fun actionOpenPrivacyNoticeBottomSheet(
      localResource: LocalWebPageResource = LocalWebPageResource.PRIVACY_NOTICE
    ): NavDirections = ActionOpenPrivacyNoticeBottomSheet(localResource)

    /**
     * The default resource matches the data class default, so calling with no argument gives the
     * terms page.
     */
    fun actionOpenTermsAndConditionsBottomSheet(
      localResource: LocalWebPageResource = LocalWebPageResource.TERMS_AND_CONDITIONS
    ): NavDirections = ActionOpenTermsAndConditionsBottomSheet(localResource)

    fun actionDebugMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_debugMenuFragment)

    fun actionSupportFragmentToSupportSendLogFileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supportFragment_to_supportSendLogFileFragment)
  }
}
