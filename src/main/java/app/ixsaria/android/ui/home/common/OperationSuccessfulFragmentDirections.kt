/*
 * Exposes the actions leaving OperationSuccessfulFragment, each forwarding to its namesake in
 * NavGraphHomeDirections; the private constructor leaves the companion as the only entry point.
 */
package app.ixsaria.android.ui.home.common

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections

public class OperationSuccessfulFragmentDirections private constructor() {
    public companion object {
        public fun actionOpenPairingFlow(): NavDirections =
                NavGraphHomeDirections.actionOpenPairingFlow()

        public fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

        /**
         * Defaults are false and true; the fragment's navigateToHome calls NavGraphHomeDirections
         * directly, so these defaults do not apply there.
         */
        public fun actionOpenHomeFragment(ignoreFirstDisconnectionEvent: Boolean = false,
                showRiskOfNoiseDecreasing: Boolean = true): NavDirections =
                NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
                showRiskOfNoiseDecreasing)

        public fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
                NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
