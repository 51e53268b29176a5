/*
 * Composable content of a constraint layout that rebuilds its constraints on each composition.
 * Each pass marks the shared tracker, resets the scope and creates five references, passes them
 * with the spacings into a content layout inside NonScaledLayout, and constrains the description
 * view directly. After each applied composition a side effect snapshots the scope's constraint
 * set. The first snapshot fills both the start and end state; later snapshots are sent to the
 * channel.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.FenixWindowInsets
import app.ixsaria.android.compose.model.UiHiConnectionState
import kotlinx.coroutines.channels.Channel
import androidx.constraintlayout.compose.RawConstraintSet

private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val uiHiConnectionState: UiHiConnectionState,
    private val onCloseButtonClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source that is already set is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Called before createRefs, so the references are created afresh on every composition.
        scope.reset()
        // These two values subtract the sheet's default padding, so that the padding plus each
        // value add up to the 48dp and 32dp totals.
        val closeButtonHeight: Dp = FenixSpaces.spacing48dp - FenixWindowInsets.bottomSheetTopDefaultPadding
        val footerSpacing: Dp = FenixSpaces.spacing32dp - FenixWindowInsets.bottomSheetBottomDefaultPadding
        val verticalSpacing: Dp = FenixSpaces.spacing40dp
        val headerOuterHorizontalSpace = FenixSpaces.spacing40dp
        val headerInnerHorizontalSpace = FenixSpaces.spacing20dp
        val contentToFooterSpace = FenixSpaces.spacing32dp

        // References are handed out in order, and these names decide which element each one
        // constrains, so reordering them swaps the elements' roles.
        val (
            headerLeftRef,
            dividerRef,
            headerRightRef,
            descriptionRef,
            footerRef,
        ) = scope.createRefs()

        NonScaledLayout {
            BatteryStatusBottomSheetContentLayout(
                scope = scope,
                dividerRef = dividerRef,
                closeButtonHeight = closeButtonHeight,
                uiHiConnectionState = uiHiConnectionState,
                headerLeftRef = headerLeftRef,
                headerRightRef = headerRightRef,
                descriptionRef = descriptionRef,
                footerRef = footerRef,
                footerSpacing = footerSpacing,
                onCloseButtonClick = onCloseButtonClick,
                headerOuterHorizontalSpace = headerOuterHorizontalSpace,
                headerInnerHorizontalSpace = headerInnerHorizontalSpace,
                contentToFooterSpace = contentToFooterSpace,
            )
        }

        DescriptionView(
            modifier = with(scope) {
                // The description spans the parent minus headerOuterHorizontalSpace on each side,
                // starts verticalSpacing below the divider and ends at the footer's top.
                Modifier.constrainAs(descriptionRef) {
                    start.linkTo(parent.start, headerOuterHorizontalSpace)
                    end.linkTo(parent.end, headerOuterHorizontalSpace)
                    top.linkTo(dividerRef.bottom, verticalSpacing)
                    bottom.linkTo(footerRef.top)
                    width = Dimension.fillToConstraints
                }
            },
            isActiveProgram = uiHiConnectionState.isActiveProgramBasedOnDnn,
        )

        // Remembered per scope and channel, so the same callback is reused across recompositions
        // while those keys are unchanged.
        val onUpdate = remember(scope, channel) {
            {
                val tmp = RawConstraintSet(scope.containerObject.clone())
                // On the first run both states are null, so the snapshot becomes start and end
                // points to the same set. From then on every snapshot goes to the channel through
                // trySend, which never suspends.
                if (start.value != null && end.value != null) {
                    channel.trySend(tmp)
                } else {
                    start.value = tmp
                    end.value = start.value
                }
            }
        }
        // SideEffect runs the callback after every composition that is successfully applied.
        SideEffect(onUpdate)
    }
}
