package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks

/**
 * Called once when an asynchronous call of the remote control has completed.
 */
fun interface CallCompletedCallback {
    fun onCallCompleted()
}
