/*
 * Keeps a composable lambda that only calls the property view preview content.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsAdjustProgramPropertyViewPreviewKt {
    internal val lambda_1: @Composable () -> Unit = {
        AdjustProgramPropertyViewPreviewContent()
    }
}
