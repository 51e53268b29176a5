/*
 * Collects fragment packets in arrival order and joins their payload bytes into one array once a
 * fragment arrives with moreData cleared.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.utils.ResponseBuffer

internal class FragmentationResponseBuffer: ResponseBuffer<FragmentPacket, FragmentPacket> {
    override val responses: MutableList<FragmentPacket> = mutableListOf()

    override fun isResponseComplete(): Boolean {
        // An empty buffer counts as incomplete, and add never checks order or duplicates, so only
        // the last stored fragment decides.
        return responses.lastOrNull()?.let { !it.moreData } ?: false
    }

    override fun add(response: FragmentPacket): Result<Unit> {
        responses.add(response)
        return Result.success(Unit)
    }

    fun merge(): UByteArray {
        return responses.fold(ubyteArrayOf(), { acc, fragment ->
            acc + fragment.payload.data
        })
    }
}
