/*
 * Base ViewModel that remembers each LiveData it observes forever through autoObserveForever,
 * paired with its observer, and removes every such observer in onCleared, so none stays registered
 * once the ViewModel is cleared.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

abstract class AutoViewModel : ViewModel() {

    // Observers registered through autoObserveForever, removed again when the ViewModel is cleared.
    private val autoObservers = mutableListOf<LiveDataObserverPair<*>>()

    override fun onCleared() {
        autoObservers.forEach {
            // Pairs are stored star-projected, so the cast lets removeObserver accept the observer
            // that was paired with that same LiveData.
            @Suppress("UNCHECKED_CAST")
            (it as LiveDataObserverPair<Any?>).liveData.removeObserver(it.observer)
        }
    }

    protected fun <T> MutableLiveData<T>.autoObserveForever(observer: Observer<in T>) {
        autoObservers.add(LiveDataObserverPair(this, observer))
        observeForever(observer)
    }

    data class LiveDataObserverPair<T>(
        val liveData: LiveData<T>,
        val observer: Observer<in T>
    )
}
