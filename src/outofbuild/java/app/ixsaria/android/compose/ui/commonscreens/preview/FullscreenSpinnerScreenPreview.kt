/*
 * Three private previews of FullscreenSpinnerScreen under AppTheme's DEFAULT surface remove its
 * optional string resources one at a time: loading text with a cancel button, loading text alone,
 * then neither. Being private top-level functions, they cannot be called from other files.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen

@MultiplePreview
@Composable
private fun FullscreenSpinnerScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        FullscreenSpinnerScreen(text = R.string.common_loading, buttonText = R.string.generic_cancel, onButtonClick = {})
    }
}

@MultiplePreview
@Composable
private fun FullscreenSpinnerScreenPreviewWithoutButton() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // A null buttonText drops the button's label resource while the no-op click handler is
        // still supplied.
        FullscreenSpinnerScreen(text = R.string.common_loading, buttonText = null, onButtonClick = {})
    }
}

@MultiplePreview
@Composable
private fun FullscreenSpinnerScreenPreviewEmpty() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // With both texts null, the screen is shown with neither its message nor its button
        // resource set.
        FullscreenSpinnerScreen(text = null, buttonText = null, onButtonClick = {})
    }
}
