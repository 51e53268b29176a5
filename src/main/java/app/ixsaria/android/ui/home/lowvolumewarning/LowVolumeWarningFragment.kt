/*
 * Shows the low-volume warning screen in the default app theme and sends the user to the home
 * screen once they answer it. Each button callback goes to the view model, and the fragment
 * observes the matching live event. Both events lead to the same navigation. Navigation arguments
 * are read in onViewCreated and passed on when leaving.
 */
package app.ixsaria.android.ui.home.lowvolumewarning

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LowVolumeWarningFragment : Hilt_LowVolumeWarningFragment() {

    /**
     * Set in onViewCreated; openHomeFragment reads it, so that method must not run before this
     * point.
     */
    private lateinit var args: LowVolumeWarningFragmentArgs

    private val viewModel: LowVolumeWarningViewModel by viewModels()

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Composable
    override fun ComposeContent() {

        AppTheme(AppThemeSurfaceType.DEFAULT) {
            LowVolumeWarningScreen(
                onOkClicked = {
                    viewModel.okClicked()
                },
                onDontShowAgainClicked = {
                    viewModel.okNotShowAgainClicked()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBackPressedManager.disableBack()

        // This is read before the observers below are attached, so args is already set when either
        // event fires.
        args = navArgs<LowVolumeWarningFragmentArgs>().value

        // Both observers are tied to the view's lifecycle, so they stop when the view goes away.
        viewModel.okClickedLE.observe(viewLifecycleOwner) { openHomeFragment() }
        viewModel.okNotShowAgainClickedLE.observe(viewLifecycleOwner) { openHomeFragment() }
    }

    private fun openHomeFragment() {
        // showRiskOfNoiseDecreasing is always false from here, and ignoreFirstDisconnectionEvent is passed
        // on unchanged from this fragment's arguments.
        navigate(
            LowVolumeWarningFragmentDirections.actionLowVolumeWarningFragmentToHomeFragment(
                showRiskOfNoiseDecreasing = false,
                ignoreFirstDisconnectionEvent = args.ignoreFirstDisconnectionEvent
            )
        )
    }
}
