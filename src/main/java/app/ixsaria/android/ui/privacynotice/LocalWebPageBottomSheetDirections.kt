/*
 * Lists the navigation actions reachable from this sheet. Each one delegates to the matching
 * NavGraphLegalDirections action and returns its NavDirections unchanged.
 */
package app.ixsaria.android.ui.privacynotice

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphLegalDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class LocalWebPageBottomSheetDirections private constructor() {
    companion object {
        fun actionLegalTermsAndPrivacy(): NavDirections =
                NavGraphLegalDirections.actionLegalTermsAndPrivacy()

        fun actionLegalDataLogging(): NavDirections =
                NavGraphLegalDirections.actionLegalDataLogging()

        fun actionFdaInformation(): NavDirections = NavGraphLegalDirections.actionFdaInformation()

        fun actionHome(): NavDirections = NavGraphLegalDirections.actionHome()

        fun actionStartRequisite(): NavDirections =
                NavGraphLegalDirections.actionStartRequisite()
    }
}
