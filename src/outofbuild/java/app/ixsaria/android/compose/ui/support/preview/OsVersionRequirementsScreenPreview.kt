/*
 * Renders the OS version requirements screen in the app theme with the default surface, using
 * fixed sample strings so it can be viewed without runtime data.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
fun PreviewOsVersionRequirementsScreen() =
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        // The feature name and both version strings are literal samples, and nothing here compares
        // the versions.
        OsVersionRequirementsScreen(
            unsupportedFeatureName = "Option",
            unsupportedFeatureRequiredVersion = "17.7",
            currentOsVersion = "12.4",
        )
    }
