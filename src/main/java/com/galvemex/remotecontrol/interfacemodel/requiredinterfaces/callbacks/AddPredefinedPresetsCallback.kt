package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks

/**
 * Called once when predefined presets were added, with whether that succeeded.
 */
fun interface AddPredefinedPresetsCallback {
    fun onCompleted(success: Boolean)
}
