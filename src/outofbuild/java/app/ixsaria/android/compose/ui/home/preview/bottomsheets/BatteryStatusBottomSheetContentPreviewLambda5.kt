/*
 * Renders BatteryStatusBottomSheetContent with a state that has no Rut and both His not connected,
 * passing an empty lambda.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda5 = @Composable {
    val connectionState = getUiConnectionStateWithoutRutBothHisAreNotConnected()
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
