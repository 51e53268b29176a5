/*
 * Decides what the home fragment shows. If home is not to be shown, it shows the landing screen
 * with a pairing entry. If the low-volume warning is requested and not yet accepted, it navigates
 * to that warning. Otherwise it logs and shows the home screen.
 */
package app.ixsaria.android.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ixsaria.android.compose.common.views.TemporalLanding
import app.ixsaria.data.extensions.sendPairingWorkflowStartedEvent
import app.ixsaria.ui.common.extensions.navigate

/**
 * Content of [HomeFragment.ComposeContent]: the landing screen, the low-volume warning
 * navigation or [HomeScreen].
 */
internal class ComposeContentLambda(
    private val showHome: Boolean,
    private val fragment: HomeFragment,
) {

    @Composable
    operator fun invoke() {
        if (!showHome) {
            // Keyed on the fragment so the same click lambda survives recompositions; it logs the
            // pairing start before navigating.
            val onPairingClick = remember(fragment) {
                {
                    fragment.eventLogger.sendPairingWorkflowStartedEvent()
                    fragment.navigate(HomeFragmentDirections.actionOpenPairingFlow())
                }
            }
            TemporalLanding(onPairingClick)
            return
        }
        // Both conditions must hold; navigation is then triggered from composition and nothing
        // else is drawn.
        if (fragment.args.showRiskOfNoiseDecreasing && fragment.homeViewModel.isRiskOfNoiseDecreasingNotAccepted()) {
            fragment.navigate(
                HomeFragmentDirections.actionHomeFragmentToLowVolumeWarningFragment(
                    fragment.args.ignoreFirstDisconnectionEvent
                )
            )
            return
        }
        // Runs only after the warning check above has read the arguments.
        fragment.arguments?.clear()
        fragment.screenLogger.logScreen("Home Landing", "HomeFragment")
        fragment.HomeScreen()
    }
}
