/*
 * Previews FullscreenViewWithTitleScreen under AppTheme's DEFAULT surface with a fixed title, a
 * no-op back action and a string resource for the back button's TalkBack label.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen

@MultiplePreview
@Composable
private fun FullscreenViewWithTitleScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        FullscreenViewWithTitleScreen(
            titleText = "Frequency Lowering",
            onBackClick = {},
            backButtonTalkbackText = R.string.common_navigate_back,
        ) {
            // The trailing lambda fills the content slot with a maximum-size red box, which makes
            // the area the title layout gives its content plainly visible.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Red),
            )
        }
    }
}
