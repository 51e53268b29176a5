/*
 * Renders BatteryStatusBottomSheetContent with a state that has no Rut and one Hi disconnected,
 * passing an empty second lambda.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda4 = @Composable {
    val connectionState = getUiConnectionStateWithoutRutOneHiIsDisconnected()
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
