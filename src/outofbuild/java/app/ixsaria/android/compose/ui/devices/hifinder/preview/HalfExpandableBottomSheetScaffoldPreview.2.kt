/*
 * Both preview entry points wrap HalfExpandableBottomSheetScaffoldExpandedPreview in AppTheme with
 * the SMOKED surface. Their bodies are identical, so any difference between the two rendered
 * previews comes only from their annotations and not from these calls.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
private fun HalfExpandableBottomSheetScaffoldExpandedLightPreview() {
    AppTheme(surfaceSource = AppThemeSurfaceType.SMOKED) {
        HalfExpandableBottomSheetScaffoldExpandedPreview()
    }
}

@MultiplePreview
@Composable
private fun HalfExpandableBottomSheetScaffoldExpandedDarkScaledPreview() {
    AppTheme(surfaceSource = AppThemeSurfaceType.SMOKED) {
        HalfExpandableBottomSheetScaffoldExpandedPreview()
    }
}
