package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Takes over the state of [T].
 */
interface Updatable<in T> {
    fun update(from: T)
}
