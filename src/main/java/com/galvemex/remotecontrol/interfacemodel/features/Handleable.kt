package com.galvemex.remotecontrol.interfacemodel.features

/**
 * Wraps an item that is to be handled once: [value] gives it on the first read and null after,
 * while [get] always gives it.
 */
class Handleable<T>(private val item: T) {

    private var handled = false

    val value: T?
        get() = synchronized(this) {
            if (handled) null else item.also { handled = true }
        }

    val get: T
        get() = item
}
