package app.ixsaria.android.ui.support.remote.conference

import android.graphics.Point

/**
 * Clamps the point into the inclusive bounds. For example, (-5, 40) in
 * 0..10 by 0..20 becomes (0, 20).
 */
fun VideoPreviewBounds.coercePointIntoBounds(p: Point): Point {
    var valueX = p.x
    var valueY = p.y

    val xBounds = p.x in left..right
    val yBounds = p.y in top..bottom

    if (!xBounds) {
        if (p.x < left) {
            valueX = left
        }

        if (p.x > right) {
            valueX = right
        }
    }

    if (!yBounds) {
        if (p.y < top) {
            valueY = top
        }

        if (p.y > bottom) {
            valueY = bottom
        }
    }
    return Point(valueX, valueY)
}
