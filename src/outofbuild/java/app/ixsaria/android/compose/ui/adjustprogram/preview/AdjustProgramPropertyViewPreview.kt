/*
 * Renders AdjustProgramPropertyView inside the SMOKED theme with 16.dp padding, given a
 * RegulatorGainItem built from an empty list.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramPropertyView
import app.ixsaria.android.compose.ui.adjustprogram.RegulatorGainItem

@Composable
fun AdjustProgramPropertyViewPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        AdjustProgramPropertyView(
            modifier = Modifier.padding(16.dp),
            item = RegulatorGainItem(emptyList()),
        )
    }
}
