/*
 * Builds five zero-valued equalization wrappers, turns each into an AdjustProgramEqualizationItem,
 * and passes the list to AdjustProgramEqualizationView under the SMOKED theme. All change
 * callbacks, per item and for the whole view, are empty lambdas.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationItem
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationView
import app.ixsaria.android.ui.home.adjustprogram.Equalization
import app.ixsaria.android.ui.home.adjustprogram.EqualizationWrapper

@Composable
fun AdjustProgramEqualizationPreview() {
    // Two wrappers omit isLocked and one omits both flags, so those rows take
    // EqualizationWrapper's default values instead of explicit ones.
    val items = listOf(
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = true, isLocked = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0)),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = false, isLocked = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = false),
    )

    AppTheme(AppThemeSurfaceType.SMOKED) {
        AdjustProgramEqualizationView(
            adjustProgramEqualizationItems = items.map {
                AdjustProgramEqualizationItem(
                    equalizationWrapper = it,
                    onItemChanged = {},
                )
            },
            onItemChanged = {},
        )
    }
}
