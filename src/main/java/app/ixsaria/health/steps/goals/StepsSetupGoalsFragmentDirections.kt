/*
 * Exposes navigation actions for the step goal setup screen, with each factory passing its call
 * straight to the matching action in NavGraphHomeDirections. The private constructor means these
 * are reached only through the companion object.
 */
package app.ixsaria.health.steps.goals

import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections

class StepsSetupGoalsFragmentDirections private constructor() {

    companion object {

        fun actionOpenPairingFlow(): NavDirections {
            return NavGraphHomeDirections.actionOpenPairingFlow()
        }

        fun actionOpenLegal(): NavDirections {
            return NavGraphHomeDirections.actionOpenLegal()
        }

        /**
         * The defaults are passed through unchanged.
         */
        fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true
        ): NavDirections {
            return NavGraphHomeDirections.actionOpenHomeFragment(
                ignoreFirstDisconnectionEvent, showRiskOfNoiseDecreasing
            )
        }

        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections {
            return NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
        }
    }
}
