/*
 * Pairs account values with their callbacks: the name and surname savers take the new string,
 * while the username and country click callbacks take no argument.
 */
package app.ixsaria.android.compose.ui.profile

import androidx.compose.runtime.Stable

@Stable
data class UserProfile(
    val name: String,
    val onSaveName: (String) -> Unit,
    val surName: String,
    val onSaveSurname: (String) -> Unit,
    val email: String,
    val phoneNumber: String,
    val onChangeUsernameOnClick: () -> Unit,
    val country: String,
    val canEditCountry:Boolean,
    val countryOnClick: () -> Unit,
)
