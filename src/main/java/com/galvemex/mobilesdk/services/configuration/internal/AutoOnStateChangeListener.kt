package com.galvemex.mobilesdk.services.configuration.internal

/**
 * Told when the devices report a changed AutoOn setting.
 */
internal interface AutoOnStateChangeListener {
    fun onAutoOnChanged()
}
