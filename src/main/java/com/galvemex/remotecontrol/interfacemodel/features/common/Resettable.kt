package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Holds changes that can be made the new reference or dropped in favour of it.
 */
interface Resettable {
    val hasResettableChanges: Boolean

    fun updateReference()

    fun resetChangesToReference()
}
