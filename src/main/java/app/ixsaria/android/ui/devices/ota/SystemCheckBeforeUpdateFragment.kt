/*
 * Shows a themed Compose surface while the view model runs the precondition check, then navigates
 * away once results exist. onViewCreated subscribes to the view model's finished flow before
 * starting the check, so the collector is in place before the work begins. The collector runs only
 * while the view is at least STARTED.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

// This fragment only acts as a loading screen while the OTA precondition check is being performed, will redirect to the OtaPreconditionsCheckResultFragment
// as soon as the OTA precondition check has been finished.
@AndroidEntryPoint
class SystemCheckBeforeUpdateFragment : Hilt_SystemCheckBeforeUpdateFragment() {

    @Inject lateinit var eventLogger: EventLogger

    private val viewModel by viewModels<SystemCheckBeforeUpdateViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        viewModel.startSystemCheck()
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hasSystemCheckBeenFinishedFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { hasSystemCheckBeenFinished: Boolean ->
                    if (hasSystemCheckBeenFinished) {
                        // Each true emission navigates to the results screen. A false emission
                        // means the result list is still empty, and it is ignored.
                        navigate(
                            SystemCheckBeforeUpdateFragmentDirections.actionOpenOtaPreconditionsCheckResultsFragment(),
                        )
                    }
                }
        }
    }

    @Composable
    override fun ComposeContent() {
        // The content block is empty, so the screen shows only what AppTheme itself draws with the
        // SMOKED surface type.
        AppTheme(
            fragment = this,
            appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
            argb = "surfaceVariant",
        ) {
        }
    }
}
