package com.galvemex.mobilesdk.services.configuration.internal

/**
 * Told when the devices report a changed HfpWideBand setting.
 */
internal interface HfpWideBandStateChangeListener {
    fun onHfpWideBandChanged()
}
