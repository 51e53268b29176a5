package app.ixsaria.android.compose.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.views.tabs.TabNavigation
import app.ixsaria.android.compose.common.views.tabs.TabType
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag

/**
 * A list of exactly this size swaps the tab bar for a plain centred label. Any other size,
 * including zero, goes to TabNavigation.
 */
private const val HIDE_TABBED_NAVIGATION_SIZE = 1

/**
 * Shows the home modifiers as tabs. onTabSelected gets the tab's index and its HomeTabType.
 */
@Composable
internal fun HomeAdjustTabState(
    uiAdjustSettingsState: UiAdjustSettingsState,
    selectedTab: HomeTabType,
    onTabSelected: (
        index: Int,
        tabName: HomeTabType
    ) -> Unit,
) {
    NonScaledLayout {
        // Both branches share this modifier, so the lone label and the tab bar take the same fixed
        // height and enabled styling. requiredHeight keeps that height even when the parent's
        // constraints differ.
        val itemModifier = Modifier
            .requiredHeight(FenixSpaces.containerHeight)
            .fillMaxWidth()
            .isEnabled(uiAdjustSettingsState.isEnabled)

        // A single modifier shows only its name instead of the tab bar
        if (uiAdjustSettingsState.homeModifierProperties.size == HIDE_TABBED_NAVIGATION_SIZE) {
            Box(
                modifier = itemModifier,
                contentAlignment = Alignment.Center,
            ) {
                // first() cannot throw here because the list size was just checked to be exactly
                // one. The test tag joins the enabled state with the tab name, so tests can tell
                // the two states apart.
                Text(
                    text = uiAdjustSettingsState.homeModifierProperties.first().tabName,
                    modifier = Modifier.testTag(
                        tag = getViewStateTestTag(
                            isEnabled = uiAdjustSettingsState.isEnabled,
                            value = uiAdjustSettingsState.homeModifierProperties.first().tabName,
                        )
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2Medium,
                )
            }
            // Ends the layout lambda early so TabNavigation is not composed under the label.
            return@NonScaledLayout
        }

        // selectedTab must also be a TabType; the unchecked cast throws at runtime otherwise.
        TabNavigation(
            tabs = uiAdjustSettingsState.homeModifierProperties,
            selectedTab = selectedTab as TabType,
            onTabSelected = onTabSelected,
            enabled = uiAdjustSettingsState.isEnabled,
            modifier = itemModifier
                .testTag(tag = "tabbed_navigation"),
        )
    }
}

/**
 * stringResource only works inside composition, so these sample values are built here. With two
 * entries, this preview shows the tab bar branch, not the single-label one.
 */
@Composable
private fun HomeAdjustTabStatePreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        HomeAdjustTabState(
            uiAdjustSettingsState = UiAdjustSettingsState(
                homeModifierProperties = listOf(
                    HomeModifierProperties(
                        imageDrawable = R.drawable.ic_home_modifier_balance,
                        tabName = stringResource(R.string.title_crossfeed),
                        contentDescription = stringResource(R.string.hearing_aid_title_crossfeed_state),
                        title = stringResource(R.string.title_crossfeed),
                        graphContentState = IsContentState(
                            homeCrosGraph = HomeCrosGraph(
                                isEnabled = true,
                                rightEarColorState = true,
                                leftEarColorState = true,
                            )
                        ),
                        type = HomeModifierType.BALANCE,
                        isModifierActive = true,
                        data = null,
                        isEnabled = true,
                        valueText = "",
                        balancePosition = 50,
                        programName = null,
                    ),
                    HomeModifierProperties(
                        imageDrawable = R.drawable.ic_home_modifier_tinnitus,
                        tabName = stringResource(R.string.ambient_tinnitus_balance_tab),
                        contentDescription = stringResource(R.string.accessibility_tinnitus_balance),
                        title = stringResource(R.string.ambient_tinnitus_balance_title),
                        graphContentState = IsContentState(
                            tinnitusBalanceGraph = TinnitusBalanceGraph(
                                isEnabled = true,
                                rightEarColorState = false,
                                leftEarColorState = true
                            )
                        ),
                        type = HomeModifierType.AMBIENT_TINNITUS_BALANCE,
                        isModifierActive = true,
                        data = null,
                        isEnabled = true,
                        valueText = ""
                    )
                )
            ),
            selectedTab = HomeTabType.Crossfeed,
            onTabSelected = { _, _ -> }
        )
    }
}
