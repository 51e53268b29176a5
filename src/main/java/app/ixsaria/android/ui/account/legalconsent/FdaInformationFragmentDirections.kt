/*
 * Exposes the FDA information screen's navigation actions. Each one forwards to the matching
 * NavGraphLegalDirections action with no arguments, so this class adds no action ids of its own.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphLegalDirections

public class FdaInformationFragmentDirections private constructor() {
  public companion object {
    public fun actionLegalTermsAndPrivacy(): NavDirections =
        NavGraphLegalDirections.actionLegalTermsAndPrivacy()

    public fun actionLegalDataLogging(): NavDirections =
        NavGraphLegalDirections.actionLegalDataLogging()

    public fun actionFdaInformation(): NavDirections =
        NavGraphLegalDirections.actionFdaInformation()

    public fun actionHome(): NavDirections = NavGraphLegalDirections.actionHome()

    public fun actionStartRequisite(): NavDirections =
        NavGraphLegalDirections.actionStartRequisite()
  }
}
