/*
 * Renders the tinnitus modifier view twice in a column inside a preview wrapper. It is shown once
 * without an adjust state and once with one.
 */
package app.ixsaria.android.compose.ui.home.preview.modifiers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.ui.home.modifiers.TinnitusModifierView

@PreviewDarkLight
@Composable
fun HomeTinnitusModifierPreview() {

    PhonakPreview {
        Column {

            // This configuration passes two string resources before the flag, where the balance
            // previews pass one.
            val emptyConfig = TabConfiguration(HomeTabType.TINNITUS, R.string.remotecontrol_button_tinnitus, R.string.remotecontrol_actionsheet_adjust_option_tinnitus, true)
            TinnitusModifierView(Modifier, emptyConfig, null) {}

            val configWithState = TabConfiguration(HomeTabType.TINNITUS, R.string.remotecontrol_button_tinnitus, R.string.remotecontrol_actionsheet_adjust_option_tinnitus, true)
            // The two configurations are identical, so only the third argument, null versus an
            // adjust state, separates the views.
            TinnitusModifierView(Modifier, configWithState, UiAdjustModifierState(0f, 0f, 0f, 1)) {}
        }
    }
}
