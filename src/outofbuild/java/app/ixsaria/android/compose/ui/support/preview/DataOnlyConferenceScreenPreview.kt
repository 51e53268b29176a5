/*
 * Previews DataOnlyConferenceScreen under the default theme twice, once with isRechargeable true
 * and once false, so both variants appear together in the IDE. All four callbacks are empty
 * lambdas, so taps in the preview do nothing.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.DataOnlyConferenceScreen

@MultiplePreview
@Composable
private fun DataOnlyConferenceScreenScreenPreviewForRechargeableHIs() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // Naming the argument isRechargeable makes the single difference between the two previews
        // explicit.
        DataOnlyConferenceScreen(
            isRechargeable = true,
            onBackClicked = {},
            onMoreInfoClicked = {},
            onBeginConferenceClicked = {},
            onSetUpHearingAidsClicked = {}
        )
    }
}

@MultiplePreview
@Composable
private fun DataOnlyConferenceScreenScreenPreviewForNonRechargeableHIs() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        DataOnlyConferenceScreen(
            isRechargeable = false,
            onBackClicked = {},
            onMoreInfoClicked = {},
            onBeginConferenceClicked = {},
            onSetUpHearingAidsClicked = {}
        )
    }
}
