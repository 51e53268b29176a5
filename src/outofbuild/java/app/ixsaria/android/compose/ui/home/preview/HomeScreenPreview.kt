/*
 * Renders the home screen in design-time previews for the binaural and monaural layouts, each
 * wrapped in AppTheme with the default surface so theme values resolve.
 */
package app.ixsaria.android.compose.ui.home.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme

@MultiplePreview
@Composable
fun HomeScreenPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        HomeScreenBinauralPreview()
    }
}

@MultiplePreview
@Composable
fun HomeScreenMonauralPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        HomeScreenMonauralPreviewView()
    }
}
