/*
 * Runs as a composition side effect for the map layout. The first run fills both empty states with
 * the layout scope. Every later run sends Unit on the channel with trySend, which does not suspend
 * and can fail without an error being raised.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

class HiFinderMapSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Unit>,
) : () -> Unit {

    // Seeds the start and end states once, afterwards signals changed constraints
    override fun invoke() {
        // Seeding happens when either state is null, and both are overwritten with the same scope.
        if (start.value == null || end.value == null) {
            start.value = scope
            end.value = scope
        } else {
            channel.trySend(Unit)
        }
    }
}
