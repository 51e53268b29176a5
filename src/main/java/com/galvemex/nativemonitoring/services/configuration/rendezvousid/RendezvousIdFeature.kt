package com.galvemex.nativemonitoring.services.configuration.rendezvousid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Reads the rendezvous id of a device from its shared client data. */
interface RendezvousIdFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<String>
}
