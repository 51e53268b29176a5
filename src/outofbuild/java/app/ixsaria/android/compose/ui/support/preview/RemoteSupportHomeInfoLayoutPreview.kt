/*
 * Wraps the remote support info layout in the app theme on its default surface, passing it no
 * arguments.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@Composable
fun RemoteSupportHomeInfoLayoutPreview() =
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        RemoteSupportHomeInfoLayout()
    }
