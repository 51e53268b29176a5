/*
 * Builds the tinnitus adjustment control by handing BaseHomeModifierView a fixed set of
 * description and bound label strings plus a slider test tag, then wrapping each value it reports
 * in HomeModifiers.TinnitusNewValue before passing it to actions.
 */
package app.ixsaria.android.compose.ui.home.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.ui.home.HomeModifiers

@Composable
internal fun TinnitusModifierView(
    modifier: Modifier,
    tabConfiguration: TabConfiguration<HomeTabType>,
    state: UiAdjustModifierState?,
    actions: (HomeModifiers.TinnitusNewValue) -> Unit
) {
    // The fourth argument, false, is given by position among named ones, which compiles only while
    // each argument stays in its declared slot.
    BaseHomeModifierView(
        modifier = modifier,
        tabConfiguration = tabConfiguration,
        state = state,
        baseHomeModifierViewConfiguration = BaseHomeModifierViewConfiguration(
            descriptionResId =  R.string.remotecontrol_noiser_subtitle,
            lowerLevelLabelResId =   R.string.remotecontrol_noiser_bound_lower,
            upperLevelLabelResId = R.string.remotecontrol_noiser_bound_upper,
            false,
            sliderTestTag = "tinnitus_slider"
        ),
        onNewValueSelected = { newValue -> actions(HomeModifiers.TinnitusNewValue(newValue)) }
    )
}
