/*
 * Groups a line's width, height, radius and Compose color in one immutable value.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.ui.graphics.Color

internal data class Line(
    val width: Float,
    val height: Float,
    val radius: Float,
    val color: Color,
)
