/*
 * Makes a LiveData whose observers each receive a value at most once. Every observer is wrapped in
 * OnceObserver, setValue arms all wrappers before dispatch, and each wrapper disarms itself on its
 * first delivery.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class LiveEvent<T>: MediatorLiveData<T>() {
    // Delivers each value at most once; values set before observing are not delivered.
    private class OnceObserver<T>(val observer: Observer<in T> ) : Observer<T> {
        /**
         * Starting true means the replay of the value already held when observe is called is
         * dropped.
         */
        private val handled = AtomicBoolean(true)
        override fun onChanged(value: T) {
            if (handled.compareAndSet(false, true)) {
                observer.onChanged(value)
            }
        }
        fun newValue() = handled.set(false)
    }

    private val observers = ArraySet<OnceObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val o = OnceObserver(observer)
        observers.add(o)
        super.observe(owner, o)
    }

    override fun observeForever(observer: Observer<in T>) {
        val o = OnceObserver(observer)
        observers.add(o)
        super.observeForever(o)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Matches the wrapper itself or the observer it wraps, so callers can remove with the
        // object they registered.
        val removed = observers.filter { it === observer || it.observer == observer }
        observers.removeAll(removed)
        removed.forEach { super.removeObserver(it) }
    }

    override fun setValue(value: T?) {
        observers.forEach(OnceObserver<T>::newValue)
        super.setValue(value)
    }
}
