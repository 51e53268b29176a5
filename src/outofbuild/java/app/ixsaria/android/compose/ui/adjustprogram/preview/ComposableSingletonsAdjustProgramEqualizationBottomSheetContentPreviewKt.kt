/*
 * Holds a composable lambda that only draws the equalization bottom sheet preview content.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsAdjustProgramEqualizationBottomSheetContentPreviewKt {
    internal val lambda_1: @Composable () -> Unit = {
        AdjustProgramEqualizationBottomSheetContentPreviewContent()
    }
}
