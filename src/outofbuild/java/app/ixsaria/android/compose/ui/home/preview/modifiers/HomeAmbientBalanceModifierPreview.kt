/*
 * Renders the ambient balance modifier view twice, stacked in a column inside a preview wrapper.
 * The first copy gets no state. The second gets a text resource and an adjust state. Seeing both
 * side by side shows how the view handles a missing state next to a populated one.
 */
package app.ixsaria.android.compose.ui.home.preview.modifiers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.model.UiAmbientBalanceModifierState
import app.ixsaria.android.compose.ui.home.modifiers.AmbientBalanceModifierView

@PreviewDarkLight
@Composable
fun HomeAmbientBalanceModifierPreview() {

    PhonakPreview {
        Column {

            val emptyConfig = TabConfiguration(HomeTabType.AMBIENT_BALANCE, R.string.remotecontrol_button_ambientbalance, true)
            // A null state previews the view before any state exists. The empty trailing lambda
            // means taps do nothing in the preview.
            AmbientBalanceModifierView(Modifier, tabConfiguration = emptyConfig, state = null) {}

            val configWithState = TabConfiguration(HomeTabType.AMBIENT_BALANCE, R.string.remotecontrol_button_ambientbalance, true)
            val state = UiAmbientBalanceModifierState(
                ambientBalanceText = R.string.remotecontrol_stream_bound_upper_audio,
                adjustState = UiAdjustModifierState(0f, 0f, 0f, 1)
            )
            // Both configurations are built the same way, so only the state argument differs
            // between the two rendered views.
            AmbientBalanceModifierView(Modifier, tabConfiguration = configWithState, state = state) {}
        }
    }
}
