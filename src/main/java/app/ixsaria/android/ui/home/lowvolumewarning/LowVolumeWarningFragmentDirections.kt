/*
 * Builds the NavDirections that the low-volume warning screen can navigate with. Only the action
 * to the home fragment is defined here: it is a private data class whose arguments getter packs
 * both booleans into a new Bundle on each read. The other four factories delegate to
 * NavGraphHomeDirections. Callers receive only the NavDirections interface, and navigation uses
 * its actionId to pick the destination.
 */
package app.ixsaria.android.ui.home.lowvolumewarning

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.R

class LowVolumeWarningFragmentDirections private constructor() {
    private data class ActionLowVolumeWarningFragmentToHomeFragment(
        val showRiskOfNoiseDecreasing: Boolean = false,
        val ignoreFirstDisconnectionEvent: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_lowVolumeWarningFragment_to_homeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showRiskOfNoiseDecreasing", this.showRiskOfNoiseDecreasing)
                result.putBoolean("ignoreFirstDisconnectionEvent",
                        this.ignoreFirstDisconnectionEvent)
                return result
            }
    }

    companion object {
        fun actionLowVolumeWarningFragmentToHomeFragment(
            showRiskOfNoiseDecreasing: Boolean = false,
            ignoreFirstDisconnectionEvent: Boolean = false,
        ): NavDirections = ActionLowVolumeWarningFragmentToHomeFragment(showRiskOfNoiseDecreasing,
            ignoreFirstDisconnectionEvent)

        fun actionOpenPairingFlow(): NavDirections = NavGraphHomeDirections.actionOpenPairingFlow()

        fun actionOpenLegal(): NavDirections = NavGraphHomeDirections.actionOpenLegal()

        /**
         * Parameter order and defaults differ from the local home action. Here
         * showRiskOfNoiseDecreasing defaults to true, so a call with no arguments shows it, while
         * actionLowVolumeWarningFragmentToHomeFragment() leaves it false.
         */
        fun actionOpenHomeFragment(
            ignoreFirstDisconnectionEvent: Boolean = false,
            showRiskOfNoiseDecreasing: Boolean = true,
        ): NavDirections = NavGraphHomeDirections.actionOpenHomeFragment(ignoreFirstDisconnectionEvent,
            showRiskOfNoiseDecreasing)

        fun actionHomeFragmentToAdjustProgramFragment(): NavDirections =
                NavGraphHomeDirections.actionHomeFragmentToAdjustProgramFragment()
    }
}
