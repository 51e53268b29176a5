/*
 * Gives only the adapter's last item a bottom offset equal to the configured margin, so the list
 * ends with extra space.
 */
package app.ixsaria.android.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 Adds extra bottom space below the last item of the list.
*/
class LastElementBottomMarginDecoration(
    private val lastPositionMargin: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, position 4 gives 4 + 1 == 5, so only that view gets the margin.
        parent.adapter?.let { adapter ->
            if (position + 1 == adapter.itemCount) {
                outRect.bottom = lastPositionMargin
            }
        }
    }
}
