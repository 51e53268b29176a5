/*
 * Shows the battery status bottom sheet for the given connection state, passing the caller's
 * dismiss callback straight through.
 */
package app.ixsaria.android.ui.home

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

internal class HomeScreenBatterySheetLambda(
    private val uiHiConnectionState: UiHiConnectionState,
) {

    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        BatteryStatusBottomSheetContent(
            uiHiConnectionState,
            onDismiss,
        )
    }
}
