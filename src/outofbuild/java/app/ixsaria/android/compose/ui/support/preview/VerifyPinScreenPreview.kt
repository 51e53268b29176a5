/*
 * A single private preview renders the PIN layout alone in the default theme, with no view model
 * involved.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * Being private, this preview cannot be called from other files.
 */
@MultiplePreview
@Composable
private fun VerifyPinScreenPreview() =
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        // Empty pin, null verification state, not loading and not enabled.
        VerifyPinLayout(
            pin = "",
            pinVerificationState = null,
            isLoading = false,
            isEnabled = false
        )
    }
