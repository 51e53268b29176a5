/*
 * Lists the legal graph's outgoing actions. Each factory returns an ActionOnlyNavDirections with a
 * fixed action id and an empty argument set, so none of these destinations receives data through
 * the Bundle.
 */
package app.ixsaria.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphLegalDirections private constructor() {
  public companion object {
    public fun actionLegalTermsAndPrivacy(): NavDirections =
        ActionOnlyNavDirections(R.id.action_legalTermsAndPrivacy)

    public fun actionLegalDataLogging(): NavDirections =
        ActionOnlyNavDirections(R.id.action_legalDataLogging)

    public fun actionFdaInformation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fdaInformation)

    public fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

    public fun actionStartRequisite(): NavDirections =
        ActionOnlyNavDirections(R.id.action_start_requisite)
  }
}
