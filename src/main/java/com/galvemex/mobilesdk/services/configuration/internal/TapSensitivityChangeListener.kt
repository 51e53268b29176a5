package com.galvemex.mobilesdk.services.configuration.internal

/**
 * Told when the devices report a changed TapSensitivity setting.
 */
internal interface TapSensitivityChangeListener {
    fun onTapSensitivityChanged()
}
