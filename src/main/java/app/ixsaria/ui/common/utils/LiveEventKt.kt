@file:JvmName("LiveEventKt")

package app.ixsaria.ui.common.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects given flow and stores it in [LiveEvent].
 *
 * @param context custom [CoroutineContext] to run collector in
 * @return lifecycle compatible [LiveEvent] with collected value
 */
fun <T> Flow<T>.asLiveEvent(
    context: CoroutineContext,
): LiveEvent<T> {
    return LiveEvent<T>().also { liveEvent ->
        val job = SupervisorJob(parent = context[Job])
        CoroutineScope(
            Dispatchers.Main.immediate +
                context +
                job,
        ).launch {
            // Uses postValue, so emissions from any dispatcher reach the main thread. Rapid
            // emissions may merge, and only the latest one is delivered.
            collect(liveEvent::postValue)
        }
    }
}
