package com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal

import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

/** The rendezvous id is read from the shared client data file; no object is needed. */
internal object RendezvousIdRequirements : FeatureRequirements {
    override val fileNames: List<FileName> = listOf(FileName.SHARED_CLIENT_DATA)
}
