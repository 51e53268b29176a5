/*
 * Builds the navigation actions that lead away from the legal-consent terms screen, each as a
 * NavDirections object. Two private data classes each hold a fixed action id and a
 * LocalWebPageResource, and they pack that resource into a Bundle under the key "localResource".
 * The outer constructor is private, so callers get actions only through the companion object. The
 * other companion functions forward to NavGraphLegalDirections for actions defined at the legal
 * graph level.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphLegalDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import java.io.Serializable

class LegalConsentTermsFragmentDirections private constructor() {
  private data class ShowPrivacyNotice(
    public val localResource: LocalWebPageResource = LocalWebPageResource.PRIVACY_NOTICE,
  ) : NavDirections {
    public override val actionId: Int = R.id.showPrivacyNotice

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the class, not at the value, so every instance takes the same branch.
        // Parcelable wins when both apply, and if neither applies the Bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          // Any change to this key breaks the destination that reads it.
          result.putParcelable("localResource", this.localResource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
          result.putSerializable("localResource", this.localResource as Serializable)
        }
        return result
      }
  }

  private data class ShowTermsAndConditions(
    public val localResource: LocalWebPageResource = LocalWebPageResource.TERMS_AND_CONDITIONS,
  ) : NavDirections {
    public override val actionId: Int = R.id.showTermsAndConditions

    public override val arguments: Bundle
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

  public companion object {
    /**
     * Called with no argument, this returns an action carrying PRIVACY_NOTICE, and callers see
     * only the NavDirections interface.
     */
    public fun showPrivacyNotice(localResource: LocalWebPageResource = LocalWebPageResource.PRIVACY_NOTICE): NavDirections = ShowPrivacyNotice(localResource)

    public fun showTermsAndConditions(localResource: LocalWebPageResource = LocalWebPageResource.TERMS_AND_CONDITIONS): NavDirections = ShowTermsAndConditions(localResource)

    /**
     * These take no arguments and return whatever NavGraphLegalDirections builds for the same
     * name.
     */
    public fun actionLegalTermsAndPrivacy(): NavDirections = NavGraphLegalDirections.actionLegalTermsAndPrivacy()

    public fun actionLegalDataLogging(): NavDirections = NavGraphLegalDirections.actionLegalDataLogging()

    public fun actionFdaInformation(): NavDirections = NavGraphLegalDirections.actionFdaInformation()

    public fun actionHome(): NavDirections = NavGraphLegalDirections.actionHome()

    public fun actionStartRequisite(): NavDirections = NavGraphLegalDirections.actionStartRequisite()
  }
}
