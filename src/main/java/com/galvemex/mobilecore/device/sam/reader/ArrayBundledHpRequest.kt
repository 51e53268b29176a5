package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * Representation of a SAM read request bundled to an array of underlying HP requests
 */
data class ArrayBundledHpRequest(
    val hpRequests: List<HpRequest>,
    val samReadRequest: ArraySamReadRequest,
): BundledHpRequest()
