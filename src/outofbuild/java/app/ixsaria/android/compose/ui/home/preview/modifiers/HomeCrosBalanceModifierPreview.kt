/*
 * Renders the balance modifier view twice in a column inside a preview wrapper. The first copy is
 * muted with no adjust state, and the second is unmuted with an adjust state. Comparing the two at
 * once shows how the muted flag and the adjust state change the view.
 */
package app.ixsaria.android.compose.ui.home.preview.modifiers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.ui.home.modifiers.CrosBalanceModifierView

@PreviewDarkLight
@Composable
fun HomeCrosBalanceModifierPreview() {

    PhonakPreview {
        Column {

            val emptyConfig = TabConfiguration(HomeTabType.CROS_BALANCE, R.string.home_cros_balance_card_title, true)
            // The state object itself is never null here; only its adjust state is null, paired
            // with the muted flag.
            val state = UiCrosBalanceModifierState(isMuted = true, adjustState = null)
            CrosBalanceModifierView(Modifier, tabConfiguration = emptyConfig, state = state) {}

            val configWithState = TabConfiguration(HomeTabType.CROS_BALANCE, R.string.home_cros_balance_card_title, true)
            val stateWithState = UiCrosBalanceModifierState(isMuted = false, adjustState = UiAdjustModifierState(0f, 0f, 0f, 1))
            // The empty trailing lambdas keep both previews free of interaction handling.
            CrosBalanceModifierView(Modifier, tabConfiguration = configWithState, state = stateWithState) {}
        }
    }
}
