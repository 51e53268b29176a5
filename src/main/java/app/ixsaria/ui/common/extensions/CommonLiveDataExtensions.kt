package app.ixsaria.ui.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Adds multiple sources.
 *
 * @param source1 data containing observable source
 * @param source2 data containing observable source
 * @param onChanged lambda that will be triggered once any of the sources changes,
 * the parameters will be the current value of the sources
 */
private fun <T1, T2> addSourcesCb(
    onChanged: (T1?, T2?) -> Unit,
    source1: LiveData<T1>,
    source2: LiveData<T2>
) {
    // value of the first source
    val v1 = source1.value
    // value of the second source
    val v2 = source2.value
    // The values are read when the callback runs, not taken from the emitting source, so every
    // call sees the latest value of all sources. A source that has not emitted yet gives null.
    onChanged(v1, v2)
}

fun <M, T1, T2> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    onChanged: (T1?, T2?) -> Unit
) {
    // MediatorLiveData rejects the same LiveData added again with a different observer, so source1
    // and source2 must be distinct instances. Each emission calls onChanged once, and on
    // activation it is called once for each source already holding a value.
    this.addSource(source1) { addSourcesCb(onChanged, source1, source2) }
    this.addSource(source2) { addSourcesCb(onChanged, source1, source2) }
}

/**
 * adds multiple sources, see [addSources] for more details
 * @param source3 see [addSources]
 */
private fun <T1, T2, T3> addSourcesCb3(
    onChanged: (T1?, T2?, T3?) -> Unit,
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>
) {
    val v1 = source1.value
    val v2 = source2.value
    val v3 = source3.value
    onChanged(v1, v2, v3)
}

fun <M, T1, T2, T3> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    onChanged: (T1?, T2?, T3?) -> Unit
) {
    // Same rules as the two-source version: the sources must be distinct, and each emission causes
    // one call.
    this.addSource(source1) { addSourcesCb3(onChanged, source1, source2, source3) }
    this.addSource(source2) { addSourcesCb3(onChanged, source1, source2, source3) }
    this.addSource(source3) { addSourcesCb3(onChanged, source1, source2, source3) }
}

/**
 * adds multiple sources, see [addSources] for more details
 * @param source4 see [addSources]
 */
private fun <T1, T2, T3, T4> addSourcesCb4(
    onChanged: (T1?, T2?, T3?, T4?) -> Unit,
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>
) {
    val v1 = source1.value
    val v2 = source2.value
    val v3 = source3.value
    val v4 = source4.value
    onChanged(v1, v2, v3, v4)
}

fun <M, T1, T2, T3, T4> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>,
    onChanged: (T1?, T2?, T3?, T4?) -> Unit
) {
    this.addSource(source1) { addSourcesCb4(onChanged, source1, source2, source3, source4) }
    this.addSource(source2) { addSourcesCb4(onChanged, source1, source2, source3, source4) }
    this.addSource(source3) { addSourcesCb4(onChanged, source1, source2, source3, source4) }
    this.addSource(source4) { addSourcesCb4(onChanged, source1, source2, source3, source4) }
}

/**
 * adds multiple sources, see [addSources] for more details
 * @param source5 see [addSources]
 */
private fun <T1, T2, T3, T4, T5> addSourcesCb5(
    onChanged: (T1?, T2?, T3?, T4?, T5?) -> Unit,
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>,
    source5: LiveData<T5>
) {
    val v1 = source1.value
    val v2 = source2.value
    val v3 = source3.value
    val v4 = source4.value
    val v5 = source5.value
    onChanged(v1, v2, v3, v4, v5)
}

fun <M, T1, T2, T3, T4, T5> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>,
    source5: LiveData<T5>,
    onChanged: (T1?, T2?, T3?, T4?, T5?) -> Unit
) {
    this.addSource(source1) { addSourcesCb5(onChanged, source1, source2, source3, source4, source5) }
    this.addSource(source2) { addSourcesCb5(onChanged, source1, source2, source3, source4, source5) }
    this.addSource(source3) { addSourcesCb5(onChanged, source1, source2, source3, source4, source5) }
    this.addSource(source4) { addSourcesCb5(onChanged, source1, source2, source3, source4, source5) }
    this.addSource(source5) { addSourcesCb5(onChanged, source1, source2, source3, source4, source5) }
}

/**
 * adds multiple sources, see [addSources] for more details
 * @param sources see [addSources]
 */
private fun <T> addSourcesCbList(
    onChanged: (List<T?>) -> Unit,
    sources: List<LiveData<T>>
) {
    // The values come in the same order as sources.
    val values = sources.map { it.value }
    onChanged(values)
}

fun <M, T> MediatorLiveData<M>.addSources(
    sources: List<LiveData<T>>,
    onChanged: (List<T?>) -> Unit
) {
    // Each pass adds a new observer lambda, so a LiveData listed twice is rejected by addSource.
    sources.forEach { liveData ->
        this.addSource(liveData) { addSourcesCbList(onChanged, sources) }
    }
}

/**
 * Merges multiple sources into a [MediatorLiveData] by waiting for each value
 * from each source before triggering the [onChanged] callback and after the
 * callback is triggered, it won't be remembered and waits for new values.
 * @receiver [MediatorLiveData] working as a bus for the sources
 * @param source1 data type containing observable source
 * @param source2 data type containing observable source
 * @param onChanged lambda that will be triggered when all sources are emitted
 */
fun <M, T1, T2> MediatorLiveData<M>.zipLatest(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    onChanged: (T1, T2) -> Unit
) {
    // null marks "not received yet", so a null emission never completes a pair and clears any
    // pending value.
    var lastValue1: T1? = null
    var lastValue2: T2? = null

    /**
     * the callback is triggered only when all sources are emitted
     */
    fun update() {
        val value1 = lastValue1
        val value2 = lastValue2
        // If source1 emits 1 and then 2 before source2 emits 5, onChanged gets (2, 5) and the 1 is
        // dropped.
        if (value1 == null || value2 == null) return
        onChanged(value1, value2)
        // Clearing both values makes the next call wait for a fresh value from each source.
        lastValue1 = null
        lastValue2 = null
    }

    addSource(source1) { value ->
        lastValue1 = value
        update()
    }
    addSource(source2) { value ->
        lastValue2 = value
        update()
    }
}

/**
 * Returns [Boolean] value from this [LiveData].
 * @param default value to return if the [LiveData] value is null
 * @return [Boolean]
 */
fun LiveData<Boolean?>.getOrDefault(default: Boolean = false): Boolean {
    // This also returns default when the LiveData was never set.
    return this.value ?: default
}

/**
 * Returns a value from this [LiveData], or the defined one if this data is null
 * @param default value to return if the [LiveData] value is null
 * @return value of this [LiveData]
 */
fun <T> LiveData<T?>.getOrDefault(default: T): T {
    return this.value ?: default
}

/**
 * Converts a cold [Flow] to a hot [kotlinx.coroutines.flow.StateFlow] with [stateIn]
 * and exposes it as [LiveData]
 * (rather than exposing the StateFlow or the Flow).
 *
 *
 * For example:
 *
 * fun foo(): Flow<Int> {
 *      return myDao.getFoo()
 *          .map { it.foo }
 *          .catch { emit() }
 *          .distinctUntilChanged()
 *          .onStart { emit(0) } // Must be after `distinctUntilChanged()`
 * }
 *
 * val fooLiveData = foo()
 *      .stateInAsLiveData(
 *          coroutineScope = this,
 *          initialValue = 0
 *      )
 *
 * @param coroutineScope  [CoroutineScope] where the hot flow could be collected safely
 * @param initialValue the initial value of this hot flow
 * @param started  [SharingStarted] with the default value [SharingStarted.Eagerly]
 */
fun <T> Flow<T>.stateInAsLiveData(
    coroutineScope: CoroutineScope,
    initialValue: T,
    started: SharingStarted = SharingStarted.Eagerly
): LiveData<T> {
    // Eagerly starts collecting in coroutineScope at once, even with no observers, and keeps
    // collecting until the scope is cancelled.
    val stateFlow = this.stateIn(
        scope = coroutineScope,
        started = started,
        initialValue = initialValue
    )

    // The StateFlow already holds initialValue, so an observer gets a value as soon as it becomes
    // active.
    return stateFlow.asLiveData(coroutineScope.coroutineContext)
}
