package com.galvemex.phonak.dsapp.views.remotecontrol.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotifyIfValueChanged<H : Notifiable<P>, T, P> constructor(
    initialValue: T,
    vararg properties: P,
    private val onValueChange: T.(T) -> Unit = { }
) :
    ReadWriteProperty<H, T> {
    private val propertyList = properties.toList()
    private var value: T = initialValue

    override fun setValue(thisRef: H, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value.also {
                this.value = value
                log(thisRef, property, it, value)
            }.also {
                onValueChange.invoke(value, it)
            }
            // Sends the whole property list once per real change, after onValueChange. Equal
            // assignments send nothing.
            thisRef.notifierToken.notify(propertyList)
        }
    }

    override fun getValue(thisRef: H, property: KProperty<*>): T {
        return value
    }
}

/** The properties as an array; onValueChange runs on the new value with the old one. */
fun <H : Notifiable<P>, T, P> NotifyIfValueChanged(initialValue: T, trigger: Array<out P>, onValueChange: T.(T) -> Unit = { }) =
    NotifyIfValueChanged<H, T, P>(initialValue, *trigger, onValueChange = onValueChange)
