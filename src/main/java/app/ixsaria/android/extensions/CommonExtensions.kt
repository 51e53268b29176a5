/*
 * Extension helpers for maps whose values may be null and for delaying a suspended result until a
 * minimum time has passed. The delay runs as a child coroutine beside the block, and the result is
 * returned only after both finish.
 */
package app.ixsaria.android.extensions

import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.ui.common.Constants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * True only when exactly two entries have non-null values and the RIGHT and LEFT values differ, so
 * {RIGHT=1, LEFT=null} gives false.
 */
fun Map<HiSide, Any?>.hasDifferentSideValues(): Boolean =
    filterValues { it != null }.let { filteredMap ->
        filteredMap.size == 2 && this[HiSide.RIGHT] != this[HiSide.LEFT]
    }

// Runs the block and returns its result no sooner than the given limit has elapsed.
suspend fun <T> launchNotFasterThanLimit(
    dispatcher: CoroutineDispatcher,
    limit: Duration = Constants.spinnerMinTime,
    block: suspend () -> T
): T = coroutineScope {
    // The delay runs alongside the block, so the total time is the larger of the two: a block of
    // 100 ms with a 500 ms limit returns at about 500 ms.
    val timeTakenCoroutine = launch(dispatcher) {
        delay(limit)
    }
    val result: T = block()
    timeTakenCoroutine.join()
    result
}
/**
 * Copies only the non-null entries into a new map, keeping the source iteration order.
 */
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    return mutableMapOf<K, V>().apply {
        this@filterNotNullValues.entries.forEach { (key, value) -> value?.let { put(key, it) } }
    }
}
