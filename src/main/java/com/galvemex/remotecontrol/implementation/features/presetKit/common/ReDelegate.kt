/*
 * Provides a delegate that keeps a property's value in a shared map under the property's name, so
 * any code holding the map reads and changes the same value.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ReDelegate<ValueType>(
    private val initialValue: ValueType,
    private val reDelegate: MutableMap<in String, in ValueType>,
    private val onSet: ((Pair<ValueType, ValueType>) -> Unit)? = null
) {
    operator fun provideDelegate(
        thisRef: Any?,
        property: KProperty<*>
    ): ReadWriteProperty<Any?, ValueType> {
        // Runs once when the delegated property is created, overwriting any entry already stored
        // under that name.
        reDelegate[property.name] = initialValue
        return object : ReadWriteProperty<Any?, ValueType> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): ValueType {
                @Suppress("UNCHECKED_CAST") // the MutableMap is designed as <in String, in ValueType>, thus not allowing the the values to be read out
                return reDelegate.getValue(property.name) as ValueType
            }

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: ValueType) {
                if (onSet != null) {
                    // The old value is read before the write so onSet gets the pair; onSet fires
                    // even when old and new are equal.
                    val old = getValue(thisRef, property)
                    reDelegate[property.name] = value
                    onSet(old to value)
                } else {
                    reDelegate[property.name] = value
                }
            }
        }
    }
}
