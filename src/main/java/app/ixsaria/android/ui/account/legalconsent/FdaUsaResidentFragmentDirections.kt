/*
 * Builds the NavDirections used to leave the USA-resident screen. One action belongs to this
 * fragment and only wraps its resource id. The others pass through to NavGraphLegalDirections, so
 * the legal graph's actions can be reached from here.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphLegalDirections
import app.ixsaria.android.R

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class FdaUsaResidentFragmentDirections private constructor() {
  companion object {
    /**
     * The action takes no arguments, so ActionOnlyNavDirections carries just the action id.
     */
    fun actionFdaUsaResidentFragmentToFdaInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fdaUsaResidentFragment_to_fdaInformationFragment)

    fun actionLegalTermsAndPrivacy(): NavDirections =
        NavGraphLegalDirections.actionLegalTermsAndPrivacy()

    fun actionLegalDataLogging(): NavDirections =
        NavGraphLegalDirections.actionLegalDataLogging()

    fun actionFdaInformation(): NavDirections =
        NavGraphLegalDirections.actionFdaInformation()

    fun actionHome(): NavDirections =
        NavGraphLegalDirections.actionHome()

    fun actionStartRequisite(): NavDirections =
        NavGraphLegalDirections.actionStartRequisite()
  }
}
