package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.errors.Crc32InvalidError
import com.galvemex.mobilecore.protocols.fragmentation.Fragmentation
import com.galvemex.mobilecore.protocols.frog.FrogResponseBuffer
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An HP request goes down HP -> CRC32 -> fragmentation and a response comes back up the same way,
 * as the protocol router joins the layers.
 */
class ProtocolFramesTest {

    private fun bytes(vararg values: Int) = UByteArray(values.size) { values[it].toUByte() }

    @Test
    fun requestIsFramedByteForByteAndResponseIsParsed() = runTest {
        val crc32 = Crc32(backgroundScope)
        val fragmentation = Fragmentation(backgroundScope, MutableSharedFlow())

        // The layers' output channels start on first use, before anything is sent down or up.
        val crc32Down = crc32.outDown
        val crc32Up = crc32.outUp
        val fragmentationDown = fragmentation.outDown

        val request = HpMultiCommandRequest(listOf(HpCommandRequest(HpCommandType.READ_OBJECTS, 5, Payload(bytes(0x01, 0x02)))))
        crc32.inDown.send(request.pdu)
        fragmentation.inDown.send(crc32Down.receive())
        // Fragment header (protocol 10, sequence 0, last fragment), CRC32 protocol 9, HP protocol
        // 0, length 4, READ_OBJECTS, sequence 5, payload, then the CRC32 least significant first.
        assertArrayEquals(
            bytes(0x0A, 0x00, 0x09, 0x00, 0x04, 0x58, 0x05, 0x01, 0x02, 0xD0, 0xB4, 0x5A, 0xA6).toByteArray(),
            fragmentationDown.receive().toByteArray(),
        )

        val responsePdu = bytes(0x0A, 0x00, 0x09, 0x00, 0x05, 0x59, 0x05, 0x00, 0xAA, 0xBB, 0xA4, 0x0A, 0xB5, 0x9B)
        crc32.inUp.send(Result.success(FragmentPacket.from(responsePdu).getOrThrow().payload.data))
        val response = HpMultiCommandResponse.from(crc32Up.receive().getOrThrow()).getOrThrow().hpCommandResponses.single()
        assertEquals(HpCommandType.READ_OBJECTS, response.hpCommandType)
        assertEquals(5, response.sequenceNumber)
        assertEquals(AckType.ACK, response.ack)
        assertArrayEquals(bytes(0xAA, 0xBB).toByteArray(), response.payload.data.toByteArray())

        val corrupted = responsePdu.copyOf().also { it[8] = 0xAC.toUByte() }
        crc32.inUp.send(Result.success(FragmentPacket.from(corrupted).getOrThrow().payload.data))
        assertSame(Crc32InvalidError, crc32Up.receive().exceptionOrNull())
        backgroundScope.cancel()
    }

    @Test
    fun frogDataFramesAreReassembledIntoTheMessage() = runTest {
        val message = UByteArray(100) { it.toUByte() }
        val frames = with(DataFrame) { message.splitInDataFrames(mtu = 23) }
        // 20 bytes fit a frame at MTU 23; the first one also carries the message size.
        assertEquals(listOf(20, 20, 20, 20, 20, 1), frames.map { it.size })

        val buffer = FrogResponseBuffer()
        val results = frames.map { buffer.append(it.data) }
        assertTrue(results.dropLast(1).all { it == null })
        assertArrayEquals(message.toByteArray(), results.last()!!.toByteArray())
        assertTrue(buffer.isEmpty())
        assertNull(buffer.append(frames.first().data))
    }
}
