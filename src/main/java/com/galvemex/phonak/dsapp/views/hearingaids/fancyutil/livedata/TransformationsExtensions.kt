/*
 * Maps a LiveData into a new one that holds defaultValue until the source first emits, then holds
 * the transformed value.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <X, Y> LiveData<X>.defaultMap(defaultValue: Y, transform: (x: X) -> Y): LiveData<Y> =
    MediatorLiveData<Y>().apply {
        value = defaultValue
        addSource(this@defaultMap) { value = transform(it) }
    }
