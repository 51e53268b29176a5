package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Makes a copy of itself.
 */
interface Copyable<out T> {
    fun copy(): T
}
