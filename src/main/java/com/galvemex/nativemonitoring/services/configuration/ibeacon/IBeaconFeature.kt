package com.galvemex.nativemonitoring.services.configuration.ibeacon

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Controls the iBeacon advertising of a device. */
interface IBeaconFeature : SideDependentFeature {
    /** Stops the device advertising its iBeacon until it restarts. */
    suspend fun disableUntilNextReboot(serialNumber: String): Result<Unit>
}
