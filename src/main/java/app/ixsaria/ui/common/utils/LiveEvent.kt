/*
 * LiveData that delivers each set or posted value at most once to each observer. Every observer is
 * wrapped in a OnceObserver kept in a synchronized set. Setting or posting a value re-arms all
 * wrappers, and a wrapper forwards only the first change it sees after being re-armed. Wrappers
 * start as handled, so a new observer does not receive the value already stored.
 */
package app.ixsaria.ui.common.utils

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single-shot Event encapsulation for LiveData
 *
 */
open class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = ArraySet<OnceObserver<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        synchronized(observers) { observers.add(wrapper) }
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        synchronized(observers) { observers.add(wrapper) }
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        synchronized(observers) {
            // Callers may pass the original observer or its wrapper; anything else is matched
            // against each wrapper's inner observer.
            if (observer !is OnceObserver<*> || !observers.remove(observer)) {
                for (wrapper in observers.filter { observer == it.observer }) {
                    observers.remove(wrapper)
                    super.removeObserver(wrapper)
                }
            } else {
                super.removeObserver(observer)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        synchronized(observers) { observers.forEach { it.newValue() } }
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        // Wrappers are re-armed at once, before the posted value reaches the main thread.
        synchronized(observers) { observers.forEach { it.newValue() } }
        super.postValue(value)
    }

    companion object {
        val defaultObserverHandleStatus: Boolean
            get() = true
    }

    private class OnceObserver<T>(val observer: Observer<T>) : Observer<T> {

        private val handled = AtomicBoolean(defaultObserverHandleStatus)

        @MainThread
        override fun onChanged(value: T) {
            if (handled.compareAndSet(false, true)) {
                observer.onChanged(value)
            }
        }

        @MainThread
        fun newValue() {
            handled.set(false)
        }

    }

}
