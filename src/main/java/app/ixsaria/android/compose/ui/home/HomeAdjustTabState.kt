/*
 * Renders the home screen's adjustment selector as one full-width, fixed-height row, built from
 * the modifier properties in uiAdjustSettingsState. The row is either a centered label or a tab
 * bar. Both branches share one modifier, so the label and the tab bar get the same height, width
 * and enabled styling. Tab selection is not stored here: TabNavigation reports the index and tab
 * through onTabSelected, and the caller passes the chosen tab back in as selectedTab.
 */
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
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.views.tabs.TabNavigation
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag

/**
 * Compared with the list size, so exactly one entry shows a label; an empty list or two or more
 * entries still reach TabNavigation.
 */
private const val HIDE_TABBED_NAVIGATION_SIZE = 1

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
        // Built once and reused by both branches, applying the state's enabled flag to the whole
        // row.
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
                // The test tag combines the enabled flag with the tab name, so tests can check the
                // single label's state as well as its name.
                Text(
                    text = uiAdjustSettingsState.homeModifierProperties.first().tabName,
                    modifier = Modifier.testTag(
                        tag = getViewStateTestTag(
                            isEnabled = uiAdjustSettingsState.isEnabled,
                            tag = uiAdjustSettingsState.homeModifierProperties.first().tabName,
                        )
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2Medium,
                )
            }
            // Ends the layout lambda here, so the tab bar below is never also emitted beside the
            // label.
            return@NonScaledLayout
        }

        TabNavigation(
            tabs = uiAdjustSettingsState.homeModifierProperties,
            selectedTab = selectedTab,
            onTabSelected = onTabSelected,
            enabled = uiAdjustSettingsState.isEnabled,
            modifier = itemModifier
                .testTag(tag = "tabbed_navigation"),
        )
    }
}
