/*
 * Builds the navigation directions used from the data logging consent screen. A private action
 * class turns a LocalWebPageResource into an argument bundle under the "localResource" key and
 * pairs it with its action id. The companion object exposes one factory per action, and most of
 * them return the shared legal graph directions unchanged.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphLegalDirections
import app.ixsaria.android.R
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import java.io.Serializable

class LegalDataLoggingFragmentDirections private constructor() {
    private data class ActionLegalConsentDataSharingFragmentToLocalWebPageBottomSheet(
        val localResource: LocalWebPageResource
    ) : NavDirections {
        override val arguments: Bundle
      get() {
            val result = Bundle()
            // The resource type is checked at runtime, and the first branch that matches decides
            // whether the value is stored as a Parcelable or as a Serializable.
            if (Parcelable::class.java.isAssignableFrom(LocalWebPageResource::class.java)) {
                result.putParcelable("localResource", this.localResource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalWebPageResource::class.java))
                {
                result.putSerializable("localResource", this.localResource as Serializable)
            } else {
                // This throws only when arguments is read, not when the action object is created,
                // so a type that is neither Parcelable nor Serializable fails at navigation time.
                throw UnsupportedOperationException(LocalWebPageResource::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * The navigation controller uses this id to pick the destination that receives the bundle.
         */
        override val actionId: Int = R.id.action_legalConsentDataSharingFragment_to_localWebPageBottomSheet
    }

    companion object {
        /**
         * This is the only factory that builds the local action class and carries an argument; the
         * rest take none.
         */
        fun actionLegalConsentDataSharingFragmentToLocalWebPageBottomSheet(localResource:
                LocalWebPageResource): NavDirections =
                ActionLegalConsentDataSharingFragmentToLocalWebPageBottomSheet(localResource)

        fun actionLegalTermsAndPrivacy(): NavDirections =
                NavGraphLegalDirections.actionLegalTermsAndPrivacy()

        fun actionLegalDataLogging(): NavDirections =
                NavGraphLegalDirections.actionLegalDataLogging()

        fun actionFdaInformation(): NavDirections = NavGraphLegalDirections.actionFdaInformation()

        fun actionHome(): NavDirections = NavGraphLegalDirections.actionHome()

        fun actionStartRequisite(): NavDirections = NavGraphLegalDirections.actionStartRequisite()
    }
}
