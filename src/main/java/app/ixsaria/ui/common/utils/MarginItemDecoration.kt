package app.ixsaria.ui.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceSize between the rows of a list of spanCount columns and half of it on each side of
 * every item; the first row gets no space above it.
 */
class MarginItemDecoration(
    private val spaceSize: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position in 0 until spanCount) 0 else spaceSize
        outRect.left = spaceSize / 2
        outRect.right = spaceSize / 2
    }
}
