/*
 * Builds property delegates that report value changes as old and new pairs. They differ in whether
 * an equal assignment is stored and whether an initial value is needed, and equality is checked
 * with equals, not identity.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.common

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Provides a delegate which calls [notifyCallback] when changed.
 */
fun <T> doOnChange(
    initialValue: T,
    notifyCallback: (old: T, new: T) -> Unit
): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ) {
            // ObservableProperty has already stored the new value here, so an equal but distinct
            // instance still replaces the old one; only the callback is skipped.
            val isEqual = oldValue == newValue
            if (!isEqual) {
                notifyCallback(oldValue, newValue)
            }
        }
    }

fun <T> doOnNotEqual(
    initialValue: T,
    onChange: (Pair<T, T>) -> Unit
): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        // Returning false vetoes the assignment, so an equal value is never stored, and
        // afterChange, and with it onChange, runs only for real changes.
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
            return oldValue != newValue
        }

        override fun afterChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ) {
            onChange(oldValue to newValue)
        }
    }

/**
 * Like doOnNotEqual, but without an initial value; reading before the first assignment throws.
 */
fun <T : Any> lateinitDoOnNotEqual(onChange: (Pair<T, T>) -> Unit) =
    object : ReadWriteProperty<Any?, T> {
        lateinit var value: T

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): T {
            return value
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: T
        ) {
            // The first assignment only stores the value and fires no callback, since there is no
            // old value to pair with; the T : Any bound keeps null out.
            if (this::value.isInitialized) {
                val old = getValue(thisRef, property)
                val needsChange = beforeChange(old, value)
                if (!needsChange) {
                    return
                }
                this.value = value
                afterChange(old, value)
            } else {
                this.value = value
            }
        }

        protected fun beforeChange(oldValue: T, newValue: T) = oldValue != newValue

        protected fun afterChange(oldValue: T, newValue: T) {
            onChange(oldValue to newValue)
        }
    }
