package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * Sends raw HP commands to the device and returns their responses.
 */
interface HpAccess {
    suspend fun send(request: HpRequest): Result<HpResponse>

    suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>>
}
