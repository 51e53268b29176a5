/*
 * Keeps a LiveData that starts with a value and lets lambda observers see each change as an old
 * and new value pair. Each observer's MemoryObserver remembers the last value it was given.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class MemoryLiveData<T>(initial: T) : MediatorLiveData<T>() {
    // Passes both the previous and the new value to the observer.
    class MemoryObserver<T>(initial: T?, val observer: (old: T?, new: T?) -> Unit) : Observer<T> {
        private var old: T? = initial

        override fun onChanged(value: T) {
            observer(old, value)
            old = value
        }
    }

    private val observers = ArraySet<MemoryObserver<T>>()

    fun observe(owner: LifecycleOwner, observer: (old: T?, new: T?) -> Unit) {
        // The wrapper is seeded with the current value, so LiveData's replay of that value on
        // activation arrives with old equal to new.
        val o = MemoryObserver(value, observer)
        observers.add(o)
        super.observe(owner, o)
    }

    fun removeObserver(observer: (old: T?, new: T?) -> Unit) {
        observers.firstOrNull { it.observer == observer }?.let {
            super.removeObserver(it)
            observers.remove(it)
        }
    }

    init {
        value = initial
    }
}
