/*
 * Gives LiveData helpers: an unchecked cast to the mutable type, and addSources overloads. Each
 * overload makes a MediatorLiveData run one callback with the current values of two to five
 * sources whenever any of them emits.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * The cast throws ClassCastException at runtime when the object is not a MutableLiveData; only the
 * type argument goes unchecked.
 */
@Suppress("UNCHECKED_CAST")
val <T> LiveData<T>.forceMutable: MutableLiveData<T>
    get() = this as MutableLiveData<T>

/**
 * Passing the same LiveData as two sources makes the second addSource fail, since MediatorLiveData
 * rejects re-adding a source with a different observer. Callbacks run only while the mediator is
 * active.
 */
fun <M, T1, T2> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    onChanged: (value1: T1?, value2: T2?) -> Unit
) {
    // Each callback reads every source's current value rather than the emitted one, so a source
    // that has not been set yet passes null. For example, source1 emitting 3 before source2 has
    // any value calls onChanged(3, null).
    addSource(source1) { onChanged(source1.value, source2.value) }
    addSource(source2) { onChanged(source1.value, source2.value) }
}

fun <M, T1, T2, T3> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    onChanged: (value1: T1?, value2: T2?, value3: T3?) -> Unit
) {
    addSource(source1) { onChanged(source1.value, source2.value, source3.value) }
    addSource(source2) { onChanged(source1.value, source2.value, source3.value) }
    addSource(source3) { onChanged(source1.value, source2.value, source3.value) }
}

fun <M, T1, T2, T3, T4> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>,
    onChanged: (value1: T1?, value2: T2?, value3: T3?, value4: T4?) -> Unit
) {
    addSource(source1) { onChanged(source1.value, source2.value, source3.value, source4.value) }
    addSource(source2) { onChanged(source1.value, source2.value, source3.value, source4.value) }
    addSource(source3) { onChanged(source1.value, source2.value, source3.value, source4.value) }
    addSource(source4) { onChanged(source1.value, source2.value, source3.value, source4.value) }
}

fun <M, T1, T2, T3, T4, T5> MediatorLiveData<M>.addSources(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    source3: LiveData<T3>,
    source4: LiveData<T4>,
    source5: LiveData<T5>,
    onChanged: (value1: T1?, value2: T2?, value3: T3?, value4: T4?, value5: T5?) -> Unit
) {
    addSource(source1) { onChanged(source1.value, source2.value, source3.value, source4.value, source5.value) }
    addSource(source2) { onChanged(source1.value, source2.value, source3.value, source4.value, source5.value) }
    addSource(source3) { onChanged(source1.value, source2.value, source3.value, source4.value, source5.value) }
    addSource(source4) { onChanged(source1.value, source2.value, source3.value, source4.value, source5.value) }
    addSource(source5) { onChanged(source1.value, source2.value, source3.value, source4.value, source5.value) }
}
