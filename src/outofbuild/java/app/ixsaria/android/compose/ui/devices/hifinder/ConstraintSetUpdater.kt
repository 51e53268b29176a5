/*
 * Snapshots the scope's constraints; the first snapshot seeds both the start and end states, and
 * later ones are sent to the channel.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Callback that synchronously builds a [RawConstraintSet] from the current constraint container.
 */
internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both receive the same new set, so start and end match.
        if (start.value == null || end.value == null) {
            start.value = rawSet
            end.value = start.value
        } else {
            // trySend does not suspend, so it works in this non-suspending callback; a full or
            // closed channel makes it fail instead.
            channel.trySend(rawSet)
        }
    }
}
