/*
 * Declares the configuration requests to the legacy monitoring. Every method returns Unit, so no
 * answer comes back from the call itself.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity

/**
 * Configuration requests to the legacy monitoring; results arrive through its delegate.
 */
internal interface Configuring {
    /**
     * Takes up to two paired devices as a pair, and either element may be null.
     */
    fun storeDevicesForConfiguring(devices: Pair<PairedDevice?, PairedDevice?>)
    fun readAvailableFeatures()
    fun readAutoOnState()
    /**
     * A single flag with no device argument, unlike the double-tap and tap-sensitivity writes.
     */
    fun writeAutoOnState(enabled: Boolean)
    fun readCountryCode()
    fun readHfpSupportWideBandSpeech()
    fun writeHfpSupportWideBandSpeech(enabled: Boolean)
    fun readDoubleTapControl()
    fun readCrosDoubleTapControl()
    /**
     * Keyed by paired device, so each device can get its own double-tap control model.
     */
    fun writeDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>)
    fun writeCrosDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>)
    fun readTapSensitivity()
    /**
     * Keyed by paired device, like the double-tap writes, so each device can get its own
     * sensitivity.
     */
    fun writeTapSensitivity(sensitivities: Map<PairedDevice, TapSensitivity>)
    fun readRendezvousId()
    fun writeBootTimestamp()
    fun disableIBeaconUntilNextReboot()
}
