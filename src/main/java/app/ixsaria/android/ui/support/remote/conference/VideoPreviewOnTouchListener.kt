/*
 * Lets the user drag a view inside a RelativeLayout by turning finger movement into end and top
 * margins, kept within the given bounds. A down event records where the finger started. Each move
 * adds the finger's offset to the last accepted position, clamps the result through
 * videoPreviewBounds, writes it to the layout params and stores it as the new base.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class VideoPreviewOnTouchListener(private val videoPreviewBounds: VideoPreviewBounds) :
    View.OnTouchListener {
    private var moveStartX: Int = 0
    private var moveStartY: Int = 0
    /**
     * The last accepted margins; they start at the bounds' left and top, so the view is assumed to
     * begin there.
     */
    private val currentPoint = Point(
        videoPreviewBounds.left,
        videoPreviewBounds.top
    )

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moveStartX = event.x.toInt()
                moveStartY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Subtracted the other way from y because the margin counts from the end edge: a
                // finger going from x 50 to x 70 gives -20, which moves the view 20 toward the
                // end.
                val xChange = moveStartX - event.x.toInt()
                val yChange = event.y.toInt() - moveStartY
                val newPoint = Point(currentPoint.x + xChange, currentPoint.y + yChange)
                val correctedCoordinates = videoPreviewBounds.coercePointIntoBounds(newPoint)
                (v.layoutParams as RelativeLayout.LayoutParams).also {
                    it.marginEnd = correctedCoordinates.x
                    it.topMargin = correctedCoordinates.y
                    v.layoutParams = it
                }
                currentPoint.x = correctedCoordinates.x
                currentPoint.y = correctedCoordinates.y
            }
        }
        // Returns true for every action, so the listener consumes the down event and goes on
        // receiving the rest of the gesture.
        return true
    }
}
