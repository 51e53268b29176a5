/*
 * Bundles the sheet state, drag flag and scroll state so drag detection can later run inside a
 * pointer input scope with those values.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureHandler(
    private val bottomSheetState: HalfExpandableBottomSheetState,
    private val isDragging: MutableState<Boolean>,
    private val scrollState: ScrollState,
) {
    /**
     * Operator extension, invoked with a PointerInputScope receiver; it suspends while
     * detectDragGestures runs.
     */
    suspend operator fun PointerInputScope.invoke() {
        detectDragGestures(
            bottomSheetState = bottomSheetState,
            isDragging = isDragging,
            scrollState = scrollState,
        )
    }
}
