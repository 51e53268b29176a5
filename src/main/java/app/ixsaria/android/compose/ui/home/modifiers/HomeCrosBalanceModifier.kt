/*
 * Renders the CROS balance modifier: a mute switch for CROS transmission plus a symmetric balance
 * slider, both built on BaseHomeModifierView. Slider values become CrosNewValue actions and switch
 * toggles become CrosTxState actions, and both go through the single actions callback. The muted
 * flag sets the slider visibility request, decides whether a divider follows the switch, and
 * drives the inverted switch position.
 */
package app.ixsaria.android.compose.ui.home.modifiers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.ui.home.HomeModifiers
import app.ixsaria.android.compose.ui.tags.addSwitchViewTestTag

@Composable
fun CrosBalanceModifierView(
    modifier: Modifier,
    tabConfiguration: TabConfiguration<HomeTabType>,
    state: UiCrosBalanceModifierState,
    actions: (HomeModifiers.Cros) -> Unit,
) {
    val isCrosTxMuted = state.isCrosTxMuted
    val uiAdjustModifierState = state.uiAdjustModifierState
    val modifierViewConfiguration =
        BaseHomeModifierViewConfiguration(
            descriptionResId = R.string.remotecontrol_crossettings_modifier_balance_subtitle,
            lowerLevelLabelResId = R.string.remotecontrol_crossettings_modifier_balance_bound_lower,
            upperLevelLabelResId = R.string.remotecontrol_crossettings_modifier_balance_bound_upper,
            isSliderSymmetric = true,
            sliderTestTag = "cros_balance_slider",
        )

    // showSlider is passed as the inverse of the muted flag, and the trailing lambda is handed
    // over as extra content built from the same flag.
    BaseHomeModifierView(
        modifier = modifier,
        tabConfiguration = tabConfiguration,
        state = uiAdjustModifierState,
        baseHomeModifierViewConfiguration = modifierViewConfiguration,
        onNewValueSelected = remember(actions) {
            { value -> actions(HomeModifiers.Cros.CrosNewValue(value)) }
        },
        showSlider = !isCrosTxMuted,
    ) {
        // Remembered on actions so the switch gets a stable callback that forwards the muted value
        // as given.
        val crosTxState = remember(actions) { { isCrosTxMuted: Boolean -> actions(HomeModifiers.Cros.CrosTxState(isCrosTxMuted)) } }
        CrosTxMutedSwitch(isCrosTxMuted, crosTxState)
        // The divider and spacer appear only when not muted, which is the same case where the
        // slider is requested.
        if (!isCrosTxMuted) {
            Divider()
            Spacer(Modifier.height(FenixSpaces.spacing16dp))
        }
    }
}

@Composable
private fun CrosTxMutedSwitch(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(id = R.string.remotecontrol_crossettings_switch_title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body2Medium,
        )
        // Example: when muted is true the switch shows off; turning it on reports true, which is
        // negated and sent as CrosTxState(false).
        Switch(
            checked = !isChecked,
            onCheckedChange = remember(onCheckedChange) { { isMuted: Boolean -> onCheckedChange(!isMuted) } },
            // CROS state is inverted in the UI, i.e. Mute CROS Tx sends a 'false' -> 'true'
            modifier = Modifier.addSwitchViewTestTag("home_cross_balance"),
        )
    }
    // Sits outside the Row, so this gap always follows the switch whatever the muted state.
    Spacer(Modifier.height(FenixSpaces.spacing16dp))
}
