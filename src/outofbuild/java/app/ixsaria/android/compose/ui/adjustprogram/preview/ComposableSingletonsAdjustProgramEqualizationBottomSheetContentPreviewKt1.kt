/*
 * Draws the equalization bottom sheet with three sample bands so their sliders can be compared.
 * Bass starts at 0.0f and treble at 1.0f, and both pass -1f and 1f as their other two state
 * values.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationBottomSheetContent
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItemType

@Composable
internal fun AdjustProgramEqualizationBottomSheetContentPreviewContent() {
    AdjustProgramEqualizationBottomSheetContent(
        EqualizerItem(
            EqualizerItemType.Bass,
            UiAdjustModifierState(
                0.0f, -1f, 1f
            )
        ),
        EqualizerItem(
            EqualizerItemType.Middle
        ),
        EqualizerItem(
            EqualizerItemType.Treble,
            UiAdjustModifierState(
                1.0f,
                -1f,
                1f
            )
        ),
        {}
    )
}
