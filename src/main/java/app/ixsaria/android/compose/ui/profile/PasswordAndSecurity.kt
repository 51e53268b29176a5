/*
 * Carries the two click callbacks for changing the password and enabling two-factor
 * authentication.
 */
package app.ixsaria.android.compose.ui.profile

import androidx.compose.runtime.Stable

@Stable
data class PasswordAndSecurity(
    val changePasswordOnClick: () -> Unit,
    val enableTwoFactorAuthOnClick: () -> Unit,
)
