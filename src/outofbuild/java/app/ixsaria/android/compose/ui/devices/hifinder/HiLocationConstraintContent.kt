/*
 * Composes the location bottom sheet inside a constraint layout scope. With no side selected it
 * shows an overview of both sides; with a side selected it shows that side's details plus a close
 * button. The selection comes from shared state, and choices go back through onSideSelected. The
 * column scrolls unless a drag is in progress, and a drag handler built from the sheet and scroll
 * state takes its pointer input. After each composition a side effect snapshots the scope's
 * constraints into the shared start and end states or the channel.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue

import kotlinx.coroutines.channels.Channel

@Suppress("LongParameterList")
internal class HiLocationConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val selectedSide: MutableState<HiSide?>,
    private val onSideSelected: (HiSide?) -> Unit,
    private val isDragging: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val bottomSheetState: HalfExpandableBottomSheetState,
    private val leftHiInformation: MapHiInformation,
    private val rightHiInformation: MapHiInformation,
    private val rssiValue: RssiValue,
) {
    @Composable
    fun content() {
        // Assigns the shared tracker state on every composition of this content.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Cleared before createRefs so refs are created anew for this pass.
        scope.reset()

        val (closeRef, contentRef) = scope.createRefs()

        // With no side selected both flags are false; LEFT gives true and true; any other side
        // gives true and false.
        val hasSelectedSide = selectedSide.value != null
        val isLeft = selectedSide.value == HiSide.LEFT

        if (hasSelectedSide) {
            // Shown only while a side is selected; clicking reports null, which returns to the
            // overview. The callback is remembered until onSideSelected changes.
            CloseButton(
                modifier = with(scope) { Modifier.constrainAs(closeRef, ConstrainTopEnd) }
                    .padding(end = Dimens.contentSpacingSmallLarge)
                    .setTestTagWithResourceId("bottom_sheet_close_button"),
                onClick = remember(onSideSelected) { CloseSideCallback(onSideSelected) },
            )
        }

        // Scrolling is turned off while isDragging is true, so the column does not scroll during a
        // drag.
        Column(
            modifier = with(scope) { Modifier.constrainAs(contentRef, ConstrainTopStartEnd) }
                .padding(
                    start = Dimens.screenGuidelineSmall,
                    top = Dimens.contentSpacingMediumExtraLarge,
                    end = Dimens.screenGuidelineSmall,
                    bottom = Dimens.contentSpacingMediumLarge,
                )
                .verticalScroll(scrollState, enabled = !isDragging.value)
                .setTestTagWithResourceId("location_bottom_sheet_content")
                .pointerInput(
                    Unit,
                    remember(bottomSheetState, scrollState) {
                        // Remembered per sheet and scroll state; isDragging is not a key, so the
                        // first MutableState passed stays in use.
                        DragGestureHandler(
                            bottomSheetState = bottomSheetState,
                            isDragging = isDragging,
                            scrollState = scrollState,
                        )
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, with RIGHT selected hasSelectedSide is true and isLeft is false, so the
            // right side's information is shown.
            if (hasSelectedSide) {
                HiLocationBottomSheetContent(
                    hiInformation = if (isLeft) leftHiInformation else rightHiInformation,
                    isLeft = isLeft,
                    rssiValue = rssiValue,
                )
            } else {
                HiLocationOverviewContent(
                    leftHiInformation = leftHiInformation,
                    rightHiInformation = rightHiInformation,
                    onSideSelected = onSideSelected,
                )
            }
        }

        // Runs after each successful composition; the updater is remembered per scope and channel,
        // so later start and end state objects are not picked up.
        SideEffect(remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) })
    }
}
