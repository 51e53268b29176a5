/*
 * Builds a sample adjust-tab state for HomeAdjustTabState and renders it inside AppTheme with the
 * DEFAULT surface type. The state is a UiAdjustSettingsState holding two HomeModifierProperties
 * entries, one of type BALANCE and one of type AMBIENT_TINNITUS_BALANCE, each with its drawable,
 * texts and graph state. The Crossfeed tab is passed as selected, and selection callbacks are
 * ignored.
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
 * stringResource only works inside composition, so these sample values are built here. With two
 * entries, this preview shows the tab bar branch, not the single-label one.
 */
@Composable
private fun HomeAdjustTabStatePreview() {
    // Only the DEFAULT surface type is rendered. All texts are resolved from resources inside this
    // block, so they follow the locale the preview runs with.
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // The balance entry sets both ear colour states true and balancePosition to 50, and its
        // tab name and title come from the same string. The tinnitus entry sets only the left ear
        // colour state true and omits balancePosition and programName, so those take their
        // constructor defaults. data is null and valueText is empty in both entries. onTabSelected
        // takes two arguments, and both are ignored.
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
