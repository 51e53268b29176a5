/*
 * Draws a single property view for the Dynamic modifier. Its sample state has a current value of
 * 0.2f, followed by 0f, 1f and 10, and its trailing callback is empty, so input has no effect.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramModifierType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramProperty
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramPropertyView

@Composable
internal fun AdjustProgramPropertyViewPreviewContent() {
    AdjustProgramPropertyView(
        AdjustProgramProperty(
            AdjustProgramModifierType.Dynamic,
            UiAdjustModifierState(
                0.2f,
                0f,
                1f,
                10
            )
        ) {}
    )
}
