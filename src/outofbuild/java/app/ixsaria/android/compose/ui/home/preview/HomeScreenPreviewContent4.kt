/*
 * Shows the one-sided home preview inside BoxWithSnackbar with the same persistent Info snackbar
 * text, so a single connected side can be checked while the connecting message is displayed.
 */
package app.ixsaria.android.compose.ui.home.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType

@Composable
private fun HomeScreenPreviewContent4() {
    BoxWithSnackbar(
        snackbarConfig = SnackbarConfiguration.PersistentSnackbarConfiguration(
            snackbarType = SnackbarType.Info,
            message = "Connecting... this may take some time"
        )
    ) {
        HomeScreenPreviewContent3()
    }
}
