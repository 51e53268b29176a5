package app.ixsaria.android.compose.ui.profile

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Outline is one large circle whose lower arc dips into the top of the bounds, giving a curved
 * bottom edge.
 */
internal object BottomCircleCutoutShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path()
        path.apply {
            // Circle centered horizontally, half a radius above the top edge
            val radius = size.width * 1.7f // 1.7 times the shape's width
            // Only the x of the centre is used, so height never changes the curve.
            val centerX = size.center
            // Lowest point sits radius/2 below the top edge: width 100 gives radius 170, centre y
            // -85, bottom at y 85.
            val centerY = -radius / 2
            // Add a circle to the path
            addOval(
                Rect(
                    centerX.x - radius,
                    centerY - radius,
                    centerX.x + radius,
                    centerY + radius
                )
            )
            // Fill the path using the even-odd rule
            fillType = PathFillType.EvenOdd
        }

        return Outline.Generic(path)
    }


}
