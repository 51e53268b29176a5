/*
 * Snapshots the scope's constraints after composition as a RawConstraintSet built from a clone of
 * its container object. The first snapshot seeds both start and end, and later ones are sent to
 * the channel.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class LayoutSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        // Set this as the previous set during the initial composition
        if (start.value == null || end.value == null) {
            start.value = currentSet
            end.value = start.value
        } else {
            // trySend never suspends, and a failed send is ignored.
            channel.trySend(currentSet)
        }
    }
}
