/*
 * Paints a circle in the theme's surfaceVariant colour behind any content, giving a full-width box
 * a curved lower edge. The Box takes its size from the content, the Canvas matches that size and
 * paints first, and the content is drawn on top.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.themes.LocalAppTheme
import kotlin.math.max

@Composable
fun BoxRoundedSurface(
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = alignment
    ) {
        val surfaceColor = LocalAppTheme.current.colors["surfaceVariant"]

        // matchParentSize adopts the Box's measured size without adding to it, so only the content
        // sets the height.
        Canvas(modifier = Modifier.matchParentSize()) {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val ellipseWidth = canvasWidth
            // The radius is the full width, not half, so the circle spans twice the box width and
            // only its lower arc shows.
            val ellipseHeight = ellipseWidth
            // Shift the circle up so that only its lower part covers a box that is wider than tall
            val top = -max(0f, ellipseHeight - canvasHeight)
            val left = (canvasWidth - ellipseWidth) / 2

            // For example, a 400 by 100 box gives top -300, so the circle's lowest point lands at
            // y 100, while at the side edges it reaches only about y 46.
            drawCircle(
                color = surfaceColor,
                radius = ellipseWidth,
                center = Offset(left + ellipseWidth / 2, top)
            )
        }

        // Called after the Canvas so the content draws over the circle.
        content()
    }
}

@Composable
@Preview
private fun BoxRoundedSurfacePreview() {
    Column(
        modifier = Modifier
            .background(Color.Cyan)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxRoundedSurface(
            modifier = Modifier.wrapContentHeight(),
            alignment = Alignment.CenterStart,
            content = {
                // do nothing
            }
        )
    }
}
