/*
 * Adds a MemoryLiveData to a mediator through a MemoryObserver seeded with the source's current
 * value, so onChanged gets old and new values.
 */
@file:JvmName("MemoryLiveDataKt")

package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T, S> MediatorLiveData<T>.addSource(source: MemoryLiveData<S>, onChanged: (old: S?, new: S?) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    addSource(source as LiveData<S>, MemoryLiveData.MemoryObserver(source.value, onChanged) as Observer<in S>)
}
