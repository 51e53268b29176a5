package com.galvemex.mobilecore

import com.galvemex.mobilecore.protocols.hp.command.AckType

/**
 * HP commands sent through the bridge.
 */
interface HpAccess {

    data class SendHpResult(val responses: List<HpResponse>, val communicationFailureReason: CommunicationFailureReason?)

    fun sendHpPacket(commandId: Byte, payload: ByteArray)

    /**
     * Blocks until the device has answered every request.
     */
    fun sendHpRequests(hpRequests: List<HpRequest>): SendHpResult
}

@OptIn(ExperimentalUnsignedTypes::class)
data class HpRequest(val hpCommandId: UByte, val payload: UByteArray, val responseSize: UByte)

@OptIn(ExperimentalUnsignedTypes::class)
data class HpResponse(val hpCommandId: UByte, val ack: AckType, val payload: UByteArray)
