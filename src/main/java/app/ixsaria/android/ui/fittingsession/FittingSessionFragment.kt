/*
 * Hosts the fitting-session screen by rendering FittingSessionScreen inside AppTheme and sending
 * the screen's callback to viewModel.connectHis(). It navigates to home whenever
 * navigateToConnectHisLE emits. Back status is set to false once the view exists.
 */
package app.ixsaria.android.ui.fittingsession

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.connectionmanagement.FittingSessionScreen
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class FittingSessionFragment : Hilt_FittingSessionFragment() {
    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val viewModel: FittingSessionViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(
            this,
            AppThemeSurfaceType.DEFAULT
        ) {
            FittingSessionScreen { viewModel.connectHis() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view sets the back status to false again.
        onBackPressedManager.setBackStatus(false)

        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery after the view is destroyed; the
            // emitted value is ignored, so any emission navigates.
            navigateToConnectHisLE.observe(viewLifecycleOwner) {
                navigate(
                    FittingSessionFragmentDirections.actionOpenHome()
                )
            }
        }
    }
}
