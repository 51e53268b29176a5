/*
 * Renders BatteryStatusBottomSheetContent with a state for monaural pairing without Rut, passing
 * an empty, no-op second lambda.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda6 = @Composable {
    val connectionState = getUiConnectionStateWithoutRutMonauralPairing()
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
