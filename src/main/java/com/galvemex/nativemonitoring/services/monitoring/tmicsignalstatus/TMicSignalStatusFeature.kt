package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Reads the T-Mic signal status of a device. */
interface TMicSignalStatusFeature : SideDependentFeature {
    /** Fails when the serial number is unknown, the device is not ready or the read fails. */
    suspend fun read(serialNumber: String): Result<TMicSignalStatus>
}
