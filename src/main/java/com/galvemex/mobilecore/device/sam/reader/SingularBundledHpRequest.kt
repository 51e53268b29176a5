/*
 * Pairs one HP request with the singular SAM read requests it carries, and keeps their object ids.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * BundledHpRequest specialized version for singular SAM read requests
 */
internal data class SingularBundledHpRequest(
    val hpRequest: HpRequest,
    val samReadRequests: List<SingularSamReadRequest>,

    ) : BundledHpRequest() {
    /**
     * The ids follow the order of samReadRequests, one per request, with any duplicates kept.
     */
    val ids: List<DeviceObjectId> = samReadRequests.map { it.id }
}
