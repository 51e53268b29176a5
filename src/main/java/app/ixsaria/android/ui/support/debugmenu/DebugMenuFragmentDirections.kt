/*
 * Provides navigation directions from the debug menu to each of its sub-screens. Each companion
 * function wraps one navigation action ID from the app's generated resources in an
 * ActionOnlyNavDirections, which carries no arguments. A caller passes the returned object to a
 * NavController to open that destination.
 */
package app.ixsaria.android.ui.support.debugmenu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.android.R

/**
 * The private constructor leaves the companion object as the only entry point, so callers use the
 * functions statically.
 */
class DebugMenuFragmentDirections private constructor() {
    companion object {
        /**
         * A new directions object is built on each call. Adding a screen needs an action ID in the
         * navigation graph and a matching function here.
         */
        fun openPayloadDebugMenu(): NavDirections =
            ActionOnlyNavDirections(R.id.open_payloadDebugMenu)

        fun openHealthDataUploadDebugMenu(): NavDirections =
            ActionOnlyNavDirections(R.id.open_healthDataUploadDebugMenu)

        fun openOtaDebugMenu(): NavDirections = ActionOnlyNavDirections(R.id.open_otaDebugMenu)

        fun openDebugEventLogger(): NavDirections =
            ActionOnlyNavDirections(R.id.open_debugEventLogger)

        fun openBackgroundOperationsLogging(): NavDirections =
            ActionOnlyNavDirections(R.id.open_backgroundOperationsLogging)

        fun openInformationDebugMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.open_informationDebugMenuFragment)

        fun openFindMyHearingAidsSwitcher(): NavDirections =
            ActionOnlyNavDirections(R.id.open_findMyHearingAidsSwitcher)

        fun openDebugLogcat(): NavDirections = ActionOnlyNavDirections(R.id.open_debugLogcat)

        fun openAuracast(): NavDirections = ActionOnlyNavDirections(R.id.open_auracast)

        fun openE2eTestsDebugMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.open_e2eTestsDebugMenuFragment)

        fun openConnectivityDataLoggingInfoSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.open_connectivityDataLoggingInfoSettingsFragment)
    }
}
