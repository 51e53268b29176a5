/*
 * Bundles an illustration painter with its alignment and top padding. The default factory centres
 * the painter with Dimens.contentSpacingNone as top padding, and because it is @Composable it can
 * only be called from composition.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

import app.ixsaria.android.compose.resources.Dimens

data class IllustrationConfiguration(
    val illustrationPainter: Painter,
    val illustrationAlignment: Alignment,
    val illustrationPaddingTop: Dp,
) {
    companion object {
        @Composable
        fun default(illustrationPainter: Painter) = IllustrationConfiguration(
            illustrationPainter = illustrationPainter,
            illustrationAlignment = Alignment.Center,
            illustrationPaddingTop = Dimens.contentSpacingNone,
        )
    }
}
