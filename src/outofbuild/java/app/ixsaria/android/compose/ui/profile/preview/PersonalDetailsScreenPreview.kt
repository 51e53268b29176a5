/*
 * Renders the personal details screen for IDE preview on the smoked theme surface, using
 * placeholder strings, fixed flags and empty callbacks. The three profile holders are built first
 * and then handed together to the screen, so the preview needs no live data source.
 */
package app.ixsaria.android.compose.ui.profile.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.profile.HealthProfile
import app.ixsaria.android.compose.ui.profile.PasswordAndSecurity
import app.ixsaria.android.compose.ui.profile.PersonalDetailsScreen
import app.ixsaria.android.compose.ui.profile.UserProfile

@MultiplePreview
@Composable
private fun PersonalDetailsScreenPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Biometric login is passed as true, so this preview shows only the enabled case, and
        // every change callback is an empty lambda, so interaction has no effect.
        val userProfile = UserProfile(
            personalInfoUsername = "name",
            onPersonalInfoUsernameChanged = {},
            name = "surName",
            surName = {},
            email = "email",
            personalInfoUserPhone = "phoneNumber",
            onPersonalInfoUserPhoneChanged = {},
            country = "country",
            personalInfoBiometricLogin = true,
            onPersonalInfoBiometricLoginChanged = {}
        )

        val passwordAndSecurity = PasswordAndSecurity(
            changePasswordOnClick = {},
            onChangePinClicked = {}
        )

        // showDetailedHealthProfile is true here, so only that flag setting of the health section
        // is previewed.
        val healthProfile = HealthProfile(
            showDetailedHealthProfile = true,
            personalInfoUserDob = "dateOfBirth",
            gender = "gender",
            personalInfoUserWeight = "weight",
            personalInfoUserHeight = "height",
            onHealthProfileClicked = {}
        )

        PersonalDetailsScreen(
            onBackClicked = {},
            userProfile = userProfile,
            passwordAndSecurity = passwordAndSecurity,
            healthProfile = healthProfile,
            logoutClicked = {}
        )
    }
}
