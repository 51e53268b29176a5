/*
 * Property delegate that ignores assignments equal to the current value. On a real change it
 * stores the new value and logs the old and new values. It then calls otherActions with the new
 * value as receiver and the old value as argument.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class DoIfValueChanged<H : Any, T> constructor(initialValue: T, private val otherActions: T.(T) -> Unit) :
    ReadWriteProperty<H, T> {
    protected var value: T = initialValue
    override fun setValue(thisRef: H, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value.also {
                this.value = value
                log(thisRef, property, it, value)
            }.also {
                otherActions.invoke(value, it)
            }
        }
    }

    override fun getValue(thisRef: H, property: KProperty<*>): T {
        return value
    }
}
