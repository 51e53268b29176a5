/*
 * Modifier helpers for Fenix components cover focus wiring, a disabled look with matching
 * accessibility state, and tab semantics. `isEnabled` picks an alpha from an `Alphas` triple,
 * `fenixAlphas` by default. `setTabGroupSemantics` replaces a tab's semantics with a localized
 * position description and a test tag.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.common.views.tabs.TabType
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag

/**
 * These values differ from `defaultAlphas` only in the third one: 0.3 against 0.5.
 */
val fenixAlphas = Alphas(1.0f, 0.5f, 0.3f)

val defaultAlphas = Alphas(1.0f, 0.5f, 0.5f)

/**
 * `focusable` is chained after `focusRequester` so the requester has a focusable target to move
 * focus to.
 */
fun Modifier.setFocusRequester(focusRequester: FocusRequester): Modifier =
    this
        .focusRequester(focusRequester)
        .focusable()

/**
 * Modifier that lowers the alpha and marks the element as disabled for accessibility
 * when 'enabled' is false
 */
@Composable
fun Modifier.isEnabled(enabled: Boolean, alphas: Alphas = fenixAlphas): Modifier {
    // An enabled element always uses `enabledAlpha`, whatever the theme; only disabled elements
    // choose an alpha by system theme.
    val alpha = when {
        enabled -> alphas.enabledAlpha
        isSystemInDarkTheme() -> alphas.disabledDarkModeAlpha
        else -> alphas.disabledLightModeAlpha
    }
    return this
        .alpha(alpha)
        .semantics {
            // An enabled element gets an empty semantics block and keeps its normal accessibility
            // state.
            if (!enabled) disabled()
        }
}

/**
 * Modifier to set the state description and test tags for Tab Group items.
 */
@Composable
fun <T : TabType> Modifier.setTabGroupSemantics(
    tabNames: List<String>,
    tab: TabConfiguration<T>,
    selectedTab: TabType,
    tabName: String,
    index: Int,
    enabled: Boolean
): Modifier {
    // Selection is decided by comparing tab types, so any tab whose type equals `selectedTab` is
    // announced as selected.
    val tabStateDescription = if (tab.tabType == selectedTab) {
        // The position is announced one-based: index 0 of three tabs reads as 1 of 3.
        stringResource(
            R.string.home_tab_navigation_selected_tab_description,
            tabName,
            index + 1,
            tabNames.size
        )
    } else {
        stringResource(
            R.string.home_tab_navigation_non_selected_tab_description,
            tabName,
            index + 1,
            tabNames.size
        )
    }
    return this
        .clearAndSetSemantics {
            stateDescription = tabStateDescription
            testTag = getViewStateTestTag(
                enabled,
                tabName
            )
        }
}
