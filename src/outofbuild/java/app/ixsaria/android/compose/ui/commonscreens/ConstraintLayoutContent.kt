/*
 * Builds the children of a connection-status ConstraintLayout: the left side's status and battery,
 * the Rut in the middle, then the right side's status and battery. Each pass writes
 * contentTracker, which ConstraintMeasurePolicy reads, so recomposing here also forces a
 * remeasure. The side blocks are constrained against the Rut's reference so they fill the space on
 * either side of it. Once the composition is applied, LayoutSnapshotAction records the resulting
 * constraints into start and end or sends them to the channel.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import app.ixsaria.android.compose.common.layouts.LayoutDirectionLayout
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.domain.models.HiSide

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val state: UiHiConnectionState,
    private val layoutDirection: LayoutDirection
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Always recompose the children when this Composable recomposes
        contentTracker.value = Unit

        // Assume that if unknown, then it is likely that the content (instead of measure policy)
        // initiated a change
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Runs before createRefs and every constrainAs call, so this pass starts from an emptied
        // scope.
        scope.reset()
        val (rutRef, leftInnerTextRef, rightInnerTextRef) = scope.createRefs()
        val rutEndToStart = remember(rutRef) { RutEndToStartConstraint(rutRef) }
        ConnectionStatusAndBatteryPerSide(
            modifier = with(scope) {
                Modifier.constrainAs(leftInnerTextRef, rutEndToStart)
            },
            connectionState = state.leftConnectionState,
            side = HiSide.LEFT
        )

        // Only the Rut is wrapped in the passed layoutDirection; the two side blocks are outside
        // this wrapper.
        LayoutDirectionLayout(layoutDirection) {
            RutContent(
                scope = scope,
                reference = rutRef,
                state = state
            ).invoke()
        }

        val rutStartToEnd = remember(rutRef) { RutStartToEndConstraint(rutRef) }
        ConnectionStatusAndBatteryPerSide(
            modifier = with(scope) {
                Modifier.constrainAs(rightInnerTextRef, rutStartToEnd)
            },
            connectionState = state.rightConnectionState,
            side = HiSide.RIGHT
        )

        // Keyed on scope and channel, so one action instance is reused across recompositions while
        // those two stay the same.
        val layoutSnapshotAction = remember(scope, channel) {
            LayoutSnapshotAction(scope, start, end, channel)
        }
        // Snapshot the constraints once the composition has been applied
        SideEffect(layoutSnapshotAction)
    }
}
