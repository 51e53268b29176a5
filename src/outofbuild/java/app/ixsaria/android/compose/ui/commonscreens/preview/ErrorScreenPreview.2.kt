/*
 * Previews ErrorScreen with a title, a description and two buttons, each built from a
 * ButtonConfiguration holding a label resource and an empty click handler.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen

@SimpleThemePreviews
@Composable
private fun ErrorScreenPreview() = IxsaRiaPreview {
    // Filling both button slots shows the primary and secondary actions laid out together.
    ErrorScreen(
        titleRes = R.string.support_send_log_files_result_failure_title,
        descriptionRes = R.string.support_send_log_files_result_failure_description,
        primaryButtonConfiguration = ButtonConfiguration(labelRes = R.string.ota_running_update_error_try_again_button, onClick = {}),
        secondaryButtonConfiguration = ButtonConfiguration(labelRes = R.string.common_action_ok, onClick = {})
    )
}
