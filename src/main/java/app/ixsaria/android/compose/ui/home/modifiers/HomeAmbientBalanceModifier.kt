/*
 * Renders the ambient balance modifier by filling in a fixed configuration and delegating to
 * BaseHomeModifierView, wrapping each selected slider value in an AmbientBalanceNewValue action.
 */
package app.ixsaria.android.compose.ui.home.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAmbientBalanceModifierState
import app.ixsaria.android.compose.ui.home.HomeModifiers

@Composable
fun AmbientBalanceModifierView(
    modifier: Modifier,
    tabConfiguration: TabConfiguration<HomeTabType>,
    state: UiAmbientBalanceModifierState?,
    actions: (HomeModifiers.AmbientBalanceNewValue) -> Unit,
) {
    // A null state yields a null adjust state here, which is passed on unchanged.
    val uiAdjustModifierState = state?.uiAdjustModifierState
    val modifierViewConfiguration =
        BaseHomeModifierViewConfiguration(
            descriptionResId = R.string.home_ambient_balance_slider_text,
            lowerLevelLabelResId = R.string.remotecontrol_stream_bound_lower,
            upperLevelLabelResId = state?.upperLevelLabelResId,
            isSliderSymmetric = true,
            sliderTestTag = "ambient_balance_slider",
        )
    BaseHomeModifierView(
        modifier = modifier,
        tabConfiguration = tabConfiguration,
        state = uiAdjustModifierState,
        baseHomeModifierViewConfiguration = modifierViewConfiguration,
        onNewValueSelected = remember(actions) {
            { value -> actions(HomeModifiers.AmbientBalanceNewValue(value)) }
        },
    )
}
