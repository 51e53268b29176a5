package app.ixsaria.android.extensions

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.ixsaria.domain.models.HiSide
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout

/**
 * Reads viewLifecycleOwner, so call only while the fragment's view exists (between onCreateView
 * and onDestroyView).
 */
@MainThread
fun <T> Flow<T>.flowWhenStarted(fragment: Fragment): Flow<T> {
    // Upstream is cancelled when the view drops below STARTED and collected again from scratch
    // when it returns to STARTED.
    return flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
}

/**
 * Takes the first element of the flow or waits for it for a specified timeout.
 * If no elements are found - returns null.
 */
suspend fun <T> Flow<T?>.takeFirstOrNull(timeout: Duration = 1.seconds): T? {
    // A timeout before the first element becomes a null result, and so does any other upstream
    // exception. A null emitted by the flow itself also returns null.
    return timeout(timeout).catch { emit(null) }.take(1).firstOrNull()
}

/**
 * Emissions with no entry for the side, or a null value for it, are dropped, not emitted as null.
 */
val <T> Flow<Map<HiSide, T>>.left: Flow<T>
    get() = mapNotNull { it[HiSide.LEFT] }

val <T> Flow<Map<HiSide, T>>.right: Flow<T>
    get() = mapNotNull { it[HiSide.RIGHT] }
