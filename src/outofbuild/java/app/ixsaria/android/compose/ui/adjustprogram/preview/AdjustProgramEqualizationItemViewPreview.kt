/*
 * Shows AdjustProgramEqualizationItemView once for each combination of the isEnabled and isLocked
 * flags, stacked in a LazyColumn under the SMOKED theme. Every wrapper holds an all-zero
 * Equalization, so the four rows differ only in those two flags.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationItem
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationItemView
import app.ixsaria.android.ui.home.adjustprogram.Equalization
import app.ixsaria.android.ui.home.adjustprogram.EqualizationWrapper

@MultiplePreview
@Composable
fun AdjustProgramEqualizationItemViewPreview() {
    // The rows go disabled-locked, disabled-unlocked, enabled-locked, then enabled-unlocked, so
    // each of the four flag pairs appears exactly once.
    val items = listOf(
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = false, isLocked = true),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = false, isLocked = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = true, isLocked = true),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), isEnabled = true, isLocked = false),
    )

    AppTheme(AppThemeSurfaceType.SMOKED) {
        LazyColumn {
            // forEach runs inside the LazyColumn builder, so item is registered once per wrapper,
            // giving four lazy rows.
            items.forEach {
                item {
                    AdjustProgramEqualizationItemView(
                        modifier = Modifier.padding(8.dp),
                        item = AdjustProgramEqualizationItem(equalizationWrapper = it) {},
                    )
                }
            }
        }
    }
}
