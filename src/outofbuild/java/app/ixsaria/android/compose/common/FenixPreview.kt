/*
 * Declares a private composable that renders an empty column inside the app theme with the default
 * surface type.
 */
package app.ixsaria.android.compose.common

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@Composable
private fun FenixComponentsPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        Column {
        }
    }
}
