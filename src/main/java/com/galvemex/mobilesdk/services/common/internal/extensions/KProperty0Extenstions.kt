package com.galvemex.mobilesdk.services.common.internal.extensions

import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

/**
 * Returns null for a lazy that has not been initialized, and reading never forces initialization.
 */
val <T> KProperty0<T>.ifInitialized: T?
    get() = if (isInitialized) get() else null

/**
 * False only if the property is delegated to a [Lazy] that has not been initialized yet.
 * The property's accessibility is restored afterwards.
 */
val KProperty0<*>.isInitialized: Boolean
    get() = isAccessible.let {
        try {
            // getDelegate needs accessibility on private properties.
            isAccessible = true
            (getDelegate() as? Lazy<*>)?.isInitialized() != false
        } finally {
            isAccessible = it
        }
    }

/**
 * The value of a lazy property, or null while it has not been created.
 */
@JvmName("getIfInitializedOrNull")
fun <T> KProperty0<T>.getIfInitialized(): T? = ifInitialized
