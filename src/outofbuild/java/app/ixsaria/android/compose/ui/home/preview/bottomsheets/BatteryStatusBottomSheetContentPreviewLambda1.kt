/*
 * Renders BatteryStatusBottomSheetContent for one fixed connection state, held as a composable
 * lambda value rather than a named function.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent

val BatteryStatusBottomSheetContentPreviewLambda1 = @Composable {
    val connectionState = getUiConnectionStateWithRutAndAllHisAreConnected()
    // The second argument is an empty, no-op lambda.
    BatteryStatusBottomSheetContent(
        connectionState,
        {},
    )
}
