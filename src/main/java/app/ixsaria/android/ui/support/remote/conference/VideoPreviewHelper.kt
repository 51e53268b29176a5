/*
 * Keeps a point inside a VideoPreviewBounds rectangle.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.graphics.Point

/**
 * Clamps the point into the inclusive bounds. For example, (-5, 40) in
 * 0..10 by 0..20 becomes (0, 20).
 */
fun VideoPreviewBounds.coercePointIntoBounds(point: Point): Point {
    var valueX = point.x
    var valueY = point.y

    // Each axis is checked on its own, so a point that is out of range on one axis keeps its other
    // coordinate.
    val xBounds = point.x in left..right
    val yBounds = point.y in top..bottom

    if (!xBounds) {
        if (point.x < left) {
            valueX = left
        }

        if (point.x > right) {
            valueX = right
        }
    }

    if (!yBounds) {
        if (point.y < top) {
            valueY = top
        }

        if (point.y > bottom) {
            valueY = bottom
        }
    }
    // A new Point is built, so the caller's argument is never changed.
    return Point(valueX, valueY)
}
