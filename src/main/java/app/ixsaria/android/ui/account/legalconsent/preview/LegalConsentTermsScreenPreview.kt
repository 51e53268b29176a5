/*
 * Renders the legal terms screen inside the default app theme for the multi-configuration preview,
 * using fixed inputs and no-op callbacks.
 */
package app.ixsaria.android.ui.account.legalconsent.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsScreen

@Composable
@MultiplePreview
fun LegalConsentTermsScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT
    ) {
        // Wrapped in state because the screen's first parameter takes a state holder; true keeps
        // that flag on throughout the preview.
        val consentDaysPast = mutableStateOf(true)
        LegalConsentTermsScreen(
            consentDaysPast,
            true,
            { },
            {},
            {},
            {},
            {}
        )
    }
}
