/*
 * Property delegates that act on an assignment only when the new value differs from the old one by
 * `==`, plus nullable-string helpers. Each delegate keeps its own state, and each one differs in
 * what it does with an equal value. `doOnChange` stores the value either way. The other delegates
 * drop it unchanged. `notifyOnNotEqual` fires the owning `Cascadeable`'s `propertyChanged` event
 * instead of a callback. `lateinitDoOnNotEqual` starts empty and treats its first assignment as
 * silent initialisation.
 */
package com.galvemex.remotecontrol.implementation.common

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.Event
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The new value is always stored, because `beforeChange` is not overridden. Only the callback is
 * skipped when the old and new values are equal.
 */
fun <T> doOnChange(initialValue: T, notifyCallback: (oldValue: T, newValue: T) -> Unit): ReadWriteProperty<Any, T> {
    return object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) {
                notifyCallback(oldValue, newValue)
            }
        }
    }
}

fun <T> doOnNotEqual(initialValue: T, onChange: (Pair<T, T>)->Unit): ReadWriteProperty<Any, T> {
    return object : ObservableProperty<T>(initialValue) {
        /**
         * Returning false vetoes the assignment, so an equal value is never stored and
         * `afterChange` never runs for it.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = oldValue != newValue
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T){
            onChange(Pair(oldValue, newValue))
        }
    }
}

/**
 * The owner must be a `Cascadeable`. The listed `properties` are sent as a Set, so duplicates
 * collapse, and passing none notifies an empty set.
 */
fun <T, P> notifyOnNotEqual(init: T, vararg properties: P, beforeNotify: ((T)->Unit)? = null): ReadWriteProperty<Cascadeable<P, out Event<P>>, T> {
    return object : ReadWriteProperty<Cascadeable<P, out Event<P>>, T> {
        private var value: T = init

        override fun getValue(thisRef: Cascadeable<P, out Event<P>>, property: KProperty<*>): T {
            return value
        }

        override fun setValue(thisRef: Cascadeable<P, out Event<P>>, property: KProperty<*>, value: T) {
            if (this.value == value) { return }

            this.value = value
            // This runs after the value is stored and before subscribers hear of it, so it already
            // sees the new value.
            beforeNotify?.invoke(value)

            thisRef.propertyChanged.notify(properties.toSet())
        }
    }
}

fun <T: Any> lateinitDoOnNotEqual(onChange: (Pair<T, T>)->Unit): ReadWriteProperty<Any, T> {
    return object : ReadWriteProperty<Any, T> {
        /**
         * Null marks "not yet assigned", which the `T: Any` bound keeps unambiguous.
         */
        private var value: T? = null

        private fun getStoredValue(): T {
            this.value?.let { return it }
            throw UninitializedPropertyAccessException("lateinit property value has not been initialized")
        }

        private fun setStoredValue(value: T) {
            this.value = value
        }

        protected fun beforeChange(oldValue: T, newValue: T): Boolean = oldValue != newValue
        protected fun afterChange(oldValue: T, newValue: T) = onChange(Pair(oldValue, newValue))

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return getStoredValue()
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // The first assignment stores without calling `onChange`, since there is no old value.
            // Example: set 5 is stored silently, set 5 again is skipped, and set 7 calls
            // `onChange(5 to 7)`.
            if (this.value != null) {
                val oldValue = getStoredValue()

                if (beforeChange(oldValue, value)) {
                    setStoredValue(value)
                    afterChange(oldValue, value)
                }
            } else {
                setStoredValue(value)
            }
        }
    }
}

/**
 * Like [doOnNotEqual], for a property whose changes are announced on this event.
 */
fun <T> Event<*>.doOnNotEqual(initialValue: T, onChange: (Pair<T, T>) -> Unit): ReadWriteProperty<Any, T> =
    com.galvemex.remotecontrol.implementation.common.doOnNotEqual(initialValue, onChange)

/**
 * Notifies the [cascadeable]'s subscribers when the property changes to an unequal value.
 */
fun <T> doOnNotEqual(initialValue: T, cascadeable: Cascadeable<Unit, RecurringEvent<Unit>>): ReadWriteProperty<Any, T> =
    doOnNotEqual(initialValue) { cascadeable.propertyChanged.notify(Unit) }

/**
 * This followed by [suffix], or an empty string when this is null or blank.
 */
fun String?.appendIfNonBlank(suffix: String): String = if (isNullOrBlank()) "" else this + suffix

/**
 * [prefix] followed by this, or an empty string when this is null or blank.
 */
fun String?.prependIfNonBlank(prefix: String): String = if (isNullOrBlank()) "" else prefix + this
