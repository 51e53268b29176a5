/*
 * Wraps an AnchoredDraggableState for a bottom sheet that can be Hidden, HalfExpanded or Expanded.
 * The caller must call updateAnchors with the measured layout and sheet heights. Until then the
 * anchor set is empty, so show and hide have no positions to move to. Every read of the current,
 * settled or target value goes through the wrapped state. show and hide animate it through one
 * private helper. The Saver keeps only the current value, so anchors have to be set again after a
 * restore.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.saveable.Saver

@Suppress("deprecation")
@OptIn(ExperimentalFoundationApi::class)
class HalfExpandableBottomSheetState @Suppress("deprecation") constructor(
    initialValue: BottomSheetState,
    confirmValueChange: (BottomSheetState) -> Boolean = { true },
) {

    // A drag settles on the next anchor once it passes half the distance between two anchors, for
    // example 200 of 400 pixels. A fling faster than the fixed velocity threshold moves on to the
    // next anchor whatever the distance.
    val draggableState: AnchoredDraggableState<BottomSheetState> =
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = { distance -> distance / 2 },
            velocityThreshold = { 125f },
            snapAnimationSpec = spring(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = confirmValueChange,
        )

    // Keeps the constructor value and does not follow later drags or animations.
    val initialState = initialValue

    val currentValue: BottomSheetState
        get() = draggableState.currentValue

    val settledValue: BottomSheetState
        get() = draggableState.settledValue

    val targetValue: BottomSheetState
        get() = draggableState.targetValue

    // return if bottom sheet is hidden or visible
    val isVisible: Boolean
        get() = currentValue != BottomSheetState.Hidden

    // return if the bottom sheet currently rests half expanded
    val isHalfExpanded: Boolean
        get() = currentValue == BottomSheetState.HalfExpanded

    // False while the anchors are still empty. After updateAnchors it is true, because that method
    // places an anchor for every entry.
    private val hasHalfExpandedState: Boolean
        get() = draggableState.anchors.hasPositionFor(BottomSheetState.HalfExpanded)

    // Make bottom sheet visible and animate to half expanded or expanded mode
    suspend fun show() {
        // With no HalfExpanded anchor, show opens the sheet fully instead.
        val targetValue = if (hasHalfExpandedState) {
            BottomSheetState.HalfExpanded
        } else {
            BottomSheetState.Expanded
        }
        animateTo(targetValue)
    }

    // Make bottom sheet invisible and animate to hidden mode
    suspend fun hide() {
        // Checks the target rather than the current value, so a hide that is already animating is
        // not started again.
        if (targetValue != BottomSheetState.Hidden) animateTo(BottomSheetState.Hidden)
    }

    // return current offset of the bottom sheet
    fun requireOffset(): Float = draggableState.requireOffset()

    // Each anchor's offset from the top is layoutHeight minus the smaller of its fraction of the
    // layout and the whole sheet height. With a layout of 1000, a sheet of 300 and a fraction of
    // 0.5, min(500, 300) gives an offset of 700. The sheet can therefore never rise higher than
    // its own height.
    fun updateAnchors(
        layoutHeight: Int,
        sheetHeight: Int,
    ) {
        val newAnchors = DraggableAnchors {
            BottomSheetState.entries.forEach { anchor ->
                anchor at layoutHeight.toFloat() - minOf(
                    anchor.draggableSpaceFraction * layoutHeight.toFloat(),
                    sheetHeight.toFloat(),
                )
            }
        }
        draggableState.updateAnchors(newAnchors)
    }

    // Also true while the sheet rests half expanded, because the target then equals the current
    // value.
    fun isHalfExpandedInProgress(): Boolean =
        isVisible && targetValue == BottomSheetState.HalfExpanded

    private suspend fun animateTo(
        targetValue: BottomSheetState,
    ) {
        draggableState.animateTo(targetValue)
    }

    // Restoring builds a new state with the saved value as its initial value and the callback
    // given here.
    companion object {
        /**
         * The default [Saver] implementation for [HalfExpandableBottomSheetState].
         */
        @Suppress("DEPRECATION")
        fun Saver(
            confirmValueChange: (BottomSheetState) -> Boolean,
        ): Saver<HalfExpandableBottomSheetState, BottomSheetState> = Saver(
            save = { it.currentValue },
            restore = { HalfExpandableBottomSheetState(it, confirmValueChange) }
        )
    }
}
