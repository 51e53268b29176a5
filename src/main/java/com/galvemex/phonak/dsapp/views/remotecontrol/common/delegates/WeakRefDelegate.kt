package com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property held through a weak reference: it reads null once its value is collected; setting it
 * holds the new value weakly.
 */
class WeakRefDelegate<T>(private var reference: WeakReference<out T>) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = reference.get() as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        reference = WeakReference(value)
    }
}
