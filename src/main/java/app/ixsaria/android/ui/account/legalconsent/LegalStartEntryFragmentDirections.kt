/*
 * Builds NavDirections for each of the legal graph's global actions under this fragment's name by
 * delegating every call to NavGraphLegalDirections. The private constructor makes the companion
 * the only way to reach them.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphLegalDirections

public class LegalStartEntryFragmentDirections private constructor() {
  public companion object {
    public fun actionLegalTermsAndPrivacy(): NavDirections = NavGraphLegalDirections.actionLegalTermsAndPrivacy()

    public fun actionLegalDataLogging(): NavDirections = NavGraphLegalDirections.actionLegalDataLogging()

    public fun actionFdaInformation(): NavDirections = NavGraphLegalDirections.actionFdaInformation()

    public fun actionHome(): NavDirections = NavGraphLegalDirections.actionHome()

    public fun actionStartRequisite(): NavDirections = NavGraphLegalDirections.actionStartRequisite()
  }
}
