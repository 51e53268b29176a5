/*
 * Renders AdjustProgramEqualizationBottomSheetContent inside the SMOKED app theme, with the band
 * unlocked and realtime streaming active.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationBottomSheetContent

@MultiplePreview
@Composable
fun AdjustProgramEqualizationBottomSheetContentPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Both callbacks are empty lambdas, so dismiss and edit actions in the preview change
        // nothing.
        AdjustProgramEqualizationBottomSheetContent(
            isEqualizationBandLocked = false,
            isRealtimeStreamingActive = true,
            onDimissRequested = {},
            onEditClicked = {}
        )
    }
}
