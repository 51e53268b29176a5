package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Holds changes that are sent to the device on [applyChanges].
 */
interface Applicable {
    fun applyChanges()
}
