/*
 * Previews FixConnectionIssuesBottomSheetContent inside AppTheme with the default surface type,
 * passing two empty lambdas so neither argument does anything.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.home.bottomsheets.FixConnectionIssuesBottomSheetContent

@Composable
fun FixConnectionIssuesBottomSheetContentPreview() {
    // Unlike the battery-status lambdas, this preview applies AppTheme itself.
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FixConnectionIssuesBottomSheetContent(
            {},
            {},
        )
    }
}
