/*
 * Splits a flow of per-side maps into one flow per HiSide and merges them back, and batches a flow
 * into lists. runSeparated reads each side's entry, normalizes it with extraMapping, skips
 * repeats, applies transform per side, then combine rebuilds the map. stateIn starts it eagerly,
 * with initialValue for every side. chunked copies source items and flush signals into unbounded
 * channels from two child coroutines, and a select loop fills a buffer and emits lists.
 */
package app.ixsaria.domain.extensions

import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlin.time.Duration

inline fun <T, V> Flow<Map<HiSide, T>>.runSeparated(
    initialValue: V,
    ioDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    crossinline transform: Flow<T>.(HiSide) -> Flow<V>,
    crossinline extraMapping: (T?) -> T
): StateFlow<Map<HiSide, V>> {
    // combine emits only after every side's flow has emitted once, so until then the StateFlow
    // holds the initial map.
    return combine(HiSide.entries.map { side ->
        map {
            // A missing key gives null, which extraMapping must turn into a T.
            it[side]
        }.map {
            extraMapping(it)
        }
            .distinctUntilChanged()
            .transform(side)
            .map { side to it }
    }) { it.toMap() }
        .flowOn(ioDispatcher)
        .stateIn(scope, SharingStarted.Eagerly, HiSide.entries.associateWith { initialValue })
}

inline fun <V> runPerSide(crossinline transform: (HiSide) -> Flow<V>): Flow<Map<HiSide, V>> {
    return combine(*HiSide.entries.map { side ->
        transform(side).map {
            side to it
        }
    }.toTypedArray()) {
        it.toMap()
    }
}

// Emits buffered items once maxSize is reached, after interval without new items, or when flushTrigger fires.
fun <T> Flow<T>.chunked(
    maxSize: Int,
    interval: Duration,
    flushTrigger: Flow<Unit>
): Flow<List<T>> = channelFlow {
    val buffer = mutableListOf<T>()
    var timerJob: Job? = null

    // Unbounded buffers let the producers keep running while the select loop is suspended in send.
    val dataChannel = Channel<T>(Channel.UNLIMITED)
    val flushChannel = Channel<Unit>(Channel.UNLIMITED)

    launch {
        this@chunked.collect { item ->
            dataChannel.send(item)
        }
        dataChannel.close()
    }

    launch {
        flushTrigger.collect {
            flushChannel.send(Unit)
        }
        flushChannel.close()
    }

    // After the source completes, the loop continues until the buffer is drained.
    while (!dataChannel.isClosedForReceive || buffer.isNotEmpty()) {
        select {
            dataChannel.onReceiveCatching { result ->
                val item = result.getOrNull() ?: run {
                    // A null result means the source finished; the pending timer is cancelled so
                    // it cannot emit the same buffer again.
                    timerJob?.cancelAndJoin()
                    if (buffer.isNotEmpty()) {
                        send(buffer.toList())
                        buffer.clear()
                    }
                    return@onReceiveCatching
                }

                timerJob?.cancelAndJoin()
                buffer.add(item)

                // With maxSize 3, the third item emits a three-item list at once and starts no
                // timer.
                if (buffer.size >= maxSize) {
                    send(buffer.toList())
                    buffer.clear()
                } else {
                    // Each new item cancels the previous timer, so this fires only after interval
                    // passes with no new item.
                    timerJob = launch {
                        delay(interval)
                        if (buffer.isNotEmpty()) {
                            send(buffer.toList())
                            buffer.clear()
                        }
                    }
                }
            }

            flushChannel.onReceiveCatching {
                timerJob?.cancelAndJoin()
                if (buffer.isNotEmpty()) {
                    send(buffer.toList())
                    buffer.clear()
                }
            }
        }
    }

    timerJob?.cancelAndJoin()
    if (buffer.isNotEmpty()) {
        send(buffer.toList())
    }
}
