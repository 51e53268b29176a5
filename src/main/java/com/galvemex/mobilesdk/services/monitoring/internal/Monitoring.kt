/*
 * Declares the requests sent to the legacy monitoring. None of them returns a value, so each
 * caller waits for the matching delegate callback. Devices are handed over as a left/right pair,
 * while the implant requests name their devices by string.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Monitoring requests to the legacy monitoring; results arrive through its delegate.
 */
internal interface Monitoring {
    /**
     * Either element of the pair may be null.
     */
    fun storeDevicesForMonitoring(devices: Pair<PairedDevice?, PairedDevice?>)
    fun readAvailableFeatures()
    fun readBatteryState()
    fun readBatteryRemainingUsageTime()
    fun readWearingTime()
    fun readRogerLicenseInfo()
    /**
     * The implant requests take device names as strings, not PairedDevice objects.
     */
    fun readImplantConfiguration(devices: ArrayList<String>)
    fun readImplantLockInfo(devices: ArrayList<String>)
    fun readImplantIcsId(devices: ArrayList<String>)
    fun measureImplantImpedances(devices: ArrayList<String>)
    fun cancelImplantOperation()
}
