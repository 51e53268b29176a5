/*
 * Provides the navigation targets reachable from the auracast assistant screen as NavDirections
 * factories. Opening home uses this screen's own action id, while the remaining four delegate to
 * the home graph's shared directions. Because the constructor is private, callers use only the
 * companion functions.
 */
package app.ixsaria.android.ui.home.auracast

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R

class AuracastAssistantFragmentDirections private constructor() {
    companion object {
        fun actionOpenHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_home)

        fun actionOpenPairingFlow(): NavDirections =
            NavGraphHomeDirections.actionOpenPairingFlow()

        fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

        fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
                showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
            NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
                showRiskOfNoiseDecreasing)

        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
            NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
