/*
 * Property-delegate helpers. log writes a debug line tagged Class.property with the old and new
 * values. invokeOnceSet gives a property that holds a function and calls it with a fresh
 * argProvider() result on every assignment, but not for the initial value.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import android.util.Log

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun <H : Any, T> log(thisRef: H, property: KProperty<*>, oldValue: T, newValue: T) {
    Log.d("${thisRef.javaClass.kotlin.simpleName}.${property.name}", "Changed ->\nold: $oldValue\nnew: $newValue")
}

fun <P, T : (P) -> Unit> invokeOnceSet(initialValue: T, argProvider: () -> P): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            newValue.invoke(argProvider())
        }
    }
