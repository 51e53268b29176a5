/*
 * Shows AboutTheAppScreen in the IDE preview under the default app theme, with empty callbacks so
 * that neither back nor legal information does anything.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.AboutTheAppScreen

@Preview
@Composable
private fun AboutTheAppPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        AboutTheAppScreen(onBackClicked = {}, onLegalInformationClicked = {})
    }
}
