/*
 * Overrides two members of its Hilt-generated base: the payload categories to display and a
 * composable row of data-logging buttons. Each button's enabled state follows a view model flow,
 * and tapping it calls the matching view model trigger.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.ui.support.debugmenu.payload.screens.PayloadDebugScreensButton
import app.ixsaria.android.ui.support.debugmenu.payload.screens.buttonModifier
import dagger.hilt.android.AndroidEntryPoint

/**
 * This Fragment is responsible for displaying the list of payload categories and the buttons that trigger
 * health and monitoring data logging.
 * NOTE: DEBUG ONLY FUNCTIONALITY USE WITH CARE
 */
@AndroidEntryPoint
class PayloadDebugMenuFragment : Hilt_PayloadDebugMenuFragment() {

    /**
     * Fixed set of six categories, built once per fragment instance.
     */
    override val displayedCategories: List<DisplayedPayloadCategory> = listOf(
        DisplayedPayloadCategory.HEALTH,
        DisplayedPayloadCategory.HEARING_CONTEXT_ID,
        DisplayedPayloadCategory.HEARING_LOGGING,
        DisplayedPayloadCategory.MONITORING,
        DisplayedPayloadCategory.USER_PROFILE,
        DisplayedPayloadCategory.FIRMWARE_UPDATE
    )


    /**
     * Returns a RowScope lambda, so the caller decides which row holds the buttons. Both flows
     * start as false, so each button stays disabled until its flow emits true, and collectAsState
     * recomposes the button on later emissions. Both buttons share buttonModifier().
     */
    override fun dataCollectionButtons(): @Composable RowScope.() -> Unit = {
        val isStartDataSyncBtnEnabled =
            viewModel.isStartHealthDataSdkSyncBtnEnabledFlow.collectAsState(initial = false)
        val isLoggingBtnAvailable =
            viewModel.isStartMonitoringDataLoggingAvailableFlow.collectAsState(initial = false)

        PayloadDebugScreensButton(
            ButtonConfiguration(
                textResId = R.string.debugmenu_trigger_health_data_logging_button_title,
                isEnabled = isStartDataSyncBtnEnabled.value,
                onClick = { viewModel.triggerHealthDataLogging() }
            ),
            modifier = buttonModifier()
        )
        PayloadDebugScreensButton(
            ButtonConfiguration(
                textResId = R.string.debugmenu_trigger_monitoring_data_logging_button_title,
                isEnabled = isLoggingBtnAvailable.value,
                onClick = { viewModel.triggerMonitoringDataLogging() }
            ),
            modifier = buttonModifier()
        )
    }
}
