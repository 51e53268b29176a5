/*
 * Narrows the inherited payload debug menu to connectivity. Only the CONNECTIVITY category is
 * listed, and a single button triggers connectivity data logging through the inherited viewModel.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.ui.support.debugmenu.payload.DisplayedPayloadCategory
import app.ixsaria.android.ui.support.debugmenu.payload.screens.PayloadDebugScreensButton
import app.ixsaria.android.ui.support.debugmenu.payload.screens.buttonModifier

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectivityPayloadDebugMenuFragment : Hilt_ConnectivityPayloadDebugMenuFragment() {

    /**
     * The getter builds a new one-element list on every read.
     */
    override val displayedCategories: List<DisplayedPayloadCategory>
        get() {
            return (listOf(DisplayedPayloadCategory.CONNECTIVITY))
        }

    override fun dataCollectionButtons(): @Composable RowScope.() -> Unit {
        return {
            // Starting from false keeps the button disabled until the view model's flow emits
            // true. The flow is collected for as long as the lambda stays in composition,
            // independent of the fragment lifecycle.
            val startConnectivityDataLoggingAvailable by viewModel.isStartConnectivityDataLoggingAvailableFlow
                .collectAsState(initial = false)
            PayloadDebugScreensButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.debugmenu_trigger_connectivity_data_logging_button_title,
                    isEnabled = startConnectivityDataLoggingAvailable,
                    onClick = { viewModel.triggerConnectivityDataLogging() }
                ),
                modifier = buttonModifier()
            )
        }
    }
}
