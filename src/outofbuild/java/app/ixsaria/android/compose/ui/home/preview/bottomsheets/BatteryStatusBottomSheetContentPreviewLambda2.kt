/*
 * Renders the same battery-status bottom sheet as the first lambda, with the state built for Rut
 * in progress and all His connected.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda2 = @Composable {
    val connectionState = getUiConnectionStateWhenRutIsInProgressAndAllHisAreConnected()
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
