/*
 * Renders BatteryStatusBottomSheetContent with a state that has no Rut and one Hi not fully
 * connected, passing an empty lambda.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda3 = @Composable {
    val connectionState = getUiConnectionStateWithoutRutOneHiIsNotFullyConnected()
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
