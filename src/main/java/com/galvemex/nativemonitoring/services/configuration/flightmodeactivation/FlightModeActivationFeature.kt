package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Disables all wireless protocols on the device.
 */
interface FlightModeActivationFeature : SideDependentFeature {

    /**
     * Write DisableWirelessProtocolsAction to all wireless protocols
     *
     * @param serialNumber serial number of the device
     * @return returns success or failure
     */
    suspend fun activate(serialNumber: String): Result<Unit>
}
