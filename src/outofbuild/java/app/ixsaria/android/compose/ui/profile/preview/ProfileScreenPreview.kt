/*
 * Previews the profile screen in its logged-in and logged-out forms, each wrapped in the app theme
 * and given empty click handlers.
 */
package app.ixsaria.android.compose.ui.profile.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.profile.ProfileLoggedInScreen
import app.ixsaria.android.compose.ui.profile.ProfileLoggedOutScreen

@MultiplePreview
@Composable
private fun ProfileLoggedInScreenPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        ProfileLoggedInScreen(
            userName = "testemail",
            biometricsEnabled = true,
            onProfileInformationClicked = {}
        )
    }
}

@MultiplePreview
@Composable
private fun ProfileLoggedOutScreenPreview() {
    // Unlike the logged-in preview, this one uses the DEFAULT surface instead of SMOKED.
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        ProfileLoggedOutScreen(onLoginClicked = {})
    }
}
