/*
 * Builds an HP frame from the protocol id byte followed by each request's pdu, appended in list
 * order.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.ProtocolType

data class HpMultiCommandRequest(val hpCommandRequests: List<HpCommandRequest>) {
    val pdu: UByteArray get() {
        var pdu = ubyteArrayOf(ProtocolType.HP.id)
        hpCommandRequests.forEach { pdu += it.pdu }
        return pdu
    }
}
