/*
 * Shows an error screen for when Hi-Finder lacks the permission it needs, letting the user
 * continue or stop tracking. All layout is left to ErrorScreen, and the two callbacks reach its
 * buttons unchanged.
 */
package app.ixsaria.android.compose.ui.pairing.hifinder

import androidx.compose.runtime.Composable

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen

/**
 * The message reuses the shared permission-reminder string. The image is a drawable resource from
 * the app module rather than the Illustrations painter used by EnableHiFinderScreen.
 */
@Composable
fun HiFinderNoPermissionScreen(
    onContinueTrackingClicked: () -> Unit,
    onStopTrackingClicked: () -> Unit,
) = ErrorScreen(
    title = R.string.home_hifinder_no_permission_title,
    message = R.string.globalpermissionreminder_description,
    primaryButtonConfig = ButtonConfiguration(
        textResId = R.string.home_hifinder_no_permission_button_continue_tracking,
        onClick = onContinueTrackingClicked
    ),
    secondaryButtonConfig = ButtonConfiguration(
        textResId = R.string.home_hifinder_no_permission_button_stop_tracking,
        onClick = onStopTrackingClicked
    ),
    imageResId = app.ixsaria.android.R.drawable.ic_illustration_hi_finder_magnifying_glass
)

@MultiplePreview
@Composable
private fun HiFinderNoPermissionScreenPreview() = AppTheme(
    AppThemeSurfaceType.DEFAULT
) {
    // No-op callbacks, so the preview buttons have no effect.
    HiFinderNoPermissionScreen({}, {})
}
