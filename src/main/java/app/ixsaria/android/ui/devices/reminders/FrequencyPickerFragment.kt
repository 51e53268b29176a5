/*
 * Shows a Compose screen for choosing the cleaning reminder frequency in weeks, inside a themed
 * column under a toolbar. The current value comes from the view model's flow, and a save is handed
 * back to the view model. Saving does not navigate here directly. The screen returns only when the
 * view model's navigation LiveData emits or the toolbar's back button is tapped.
 */
package app.ixsaria.android.ui.devices.reminders

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.reminders.FrequencyPickerScreen
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrequencyPickerFragment : Hilt_FrequencyPickerFragment(), StaticSupportLinkContext {
    /**
     * Hilt fills this in during injection, so reading it earlier throws an uninitialized-property
     * exception.
     */
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var onBackPressedManager: OnBackPressedManager
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * leaving the screen.
     */
    private val viewModel: FrequencyPickerViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(this, AppThemeSurfaceType.SMOKED) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar(
                    title = stringResource(R.string.cleaningreminder_frequency_dialog_title),
                    onBackClick = { navigateBack() }
                )
                // Starting with null means the picker gets null until the flow's first emission,
                // so FrequencyPickerScreen must accept a missing frequency.
                val currentFrequency = viewModel.cleaningReminderFrequencyInWeeksFlow.collectAsState(
                    initial = null
                ).value
                FrequencyPickerScreen(
                    frequency = currentFrequency,
                    eventLogger = eventLogger,
                    onSaveClicked = { frequencyInWeeks ->
                        viewModel.setCleaningReminderFrequency(frequencyInWeeks)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission triggers back navigation and its value is ignored. Observing with
        // viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.navigationDirectionLE.observe(viewLifecycleOwner) {
            navigateBack()
        }
    }
}
