package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.mobilecore.device.sam.SamReadRequest

/**
 * Wrapper for [SamReadRequest] with its assigned [index] in the list.
 */
data class IndexedSamReadRequest(
    val index: Int,
    val samRequest: SamReadRequest,
)
