package app.ixsaria.data.background

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.ProducerScope

/**
 * Lifecycle observer for foreground/background state changes of the process.
 *
 * It notifies the state of the process through [scope]
 */
internal class ForegroundObserver(private val scope: ProducerScope<Boolean>) : DefaultLifecycleObserver {

    /**
     * Lifecycle callbacks cannot suspend, so trySend is used. A value is dropped if the channel is
     * full or closed.
     */
    override fun onStart(owner: LifecycleOwner) {
        scope.trySend(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        scope.trySend(false)
    }
}
