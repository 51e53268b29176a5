/*
 * Composable lambda that renders AboutTheAppScreen with fixed date and version strings and a close
 * callback that does nothing.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.runtime.Composable

internal val aboutTheAppScreenSample: @Composable (() -> Unit) = {
    AboutTheAppScreen(
        releaseDate = "2024-01-01",
        appVersionAndBuildNumber = "Version 1.0 (100)",
        closeClicked = {},
    )
}
