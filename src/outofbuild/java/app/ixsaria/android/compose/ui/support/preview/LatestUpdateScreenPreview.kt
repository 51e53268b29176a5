/*
 * Previews LatestUpdateScreen under the default theme for two start-destination states, NORMAL and
 * WITHOUT_DESCRIPTION, so their layouts can be compared.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.LatestUpdateScreen
import app.ixsaria.android.compose.ui.support.LatestUpdateStartDestinationState

@MultiplePreview
@Composable
private fun LatestUpdateScreenStateNormalPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // NORMAL is the state in which the screen keeps its description.
        LatestUpdateScreen(startDestinationState = LatestUpdateStartDestinationState.NORMAL)
    }
}

@MultiplePreview
@Composable
private fun LatestUpdateScreenStateWithoutDescriptionPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // WITHOUT_DESCRIPTION shows the screen as it appears when the description is left out.
        LatestUpdateScreen(startDestinationState = LatestUpdateStartDestinationState.WITHOUT_DESCRIPTION)
    }
}
