/*
 * Renders ReminderNotificationScreen for design-time preview inside AppTheme with the SMOKED
 * surface, using fixed sample state and no-op handlers.
 */
package app.ixsaria.android.compose.ui.devices.reminders.previews

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.reminders.ReminderNotificationScreen
import app.ixsaria.android.ui.devices.reminders.RemindersUiState

@MultiplePreview
@Composable
fun PreviewReminderFragment() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Both error flags are false and each of the four click handlers is an empty lambda, so
        // taps in the preview do nothing.
        ReminderNotificationScreen(
            uiState = RemindersUiState(
                frequency = 2,
            ),
            removeHearablesError = false,
            removeHearingAidsError = false,
            cleaningReminderLearnMoreOnClick = {},
            onFrequencyClick = {},
            onOpenPlayServicesClick = {},
            onNeverShowAgainClick = {},
        )
    }
}
