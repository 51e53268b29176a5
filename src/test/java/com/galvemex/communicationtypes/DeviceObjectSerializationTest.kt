/*
 * Round trips a BtClassicRxStatistics device object through serialize and
 * DeviceObjectId.deserialize and checks bytes at chosen offsets. It also checks that a buffer one
 * byte short throws IllegalArgumentException. The Q-format tests cover QFormatConverter's limits,
 * its clamping of out-of-range doubles, and Q0_7's own value range.
 */
package com.galvemex.communicationtypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.generated.BtClassicRxStatistics
import com.galvemex.communicationtypes.generated.BtClassicRxStatisticsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_7FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import com.galvemex.communicationtypes.semantictypes.qformat.UQ16_8FormatDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DeviceObjectSerializationTest {

    /**
     * Values sit at type edges where signed handling would show: 4_000_000_000 is above
     * Int.MAX_VALUE, 255 fills a byte, and 0xBEEF has the top bit of 16 set.
     */
    private val statistics = BtClassicRxStatisticsDeviceObject(
        BtClassicRxStatistics(
            hfpAudioFramesSuccess = 4_000_000_000L,
            hfpAudioFramesLost = 7L,
            channelMap0 = Array(10) { (it * 25).toShort() },
            deviceHandle0 = 255,
            channelMap1 = Array(10) { it.toShort() },
            deviceHandle1 = 1,
            reserved = 0xBEEF,
        )
    )

    @Test
    fun deviceObjectIsWrittenInFieldOrderAndReadBackEqual() {
        val bytes = statistics.serialize()

        // 4_000_000_000 is 0xEE6B2800, so least significant byte first it reads 00 28 6B EE.
        assertEquals(BtClassicRxStatistics.SERIALIZED_BYTE_COUNT, bytes.size)
        // The first UInt32 leads, little endian; the trailing UInt16 ends the record.
        assertEquals(listOf(0x00, 0x28, 0x6B, 0xEE), bytes.take(4).map { it.toInt() and 0xFF })
        // After the two four-byte counters, offset 18 falls past ten channelMap0 entries of one
        // byte each, which is deviceHandle0's 255.
        assertEquals(0xFF, bytes[18].toInt() and 0xFF)
        // 0xBEEF little endian is EF then BE.
        assertEquals(listOf(0xEF, 0xBE), bytes.takeLast(2).map { it.toInt() and 0xFF })
        assertEquals(statistics, DeviceObjectId.BT_CLASSIC_RX_STATISTICS.deserialize(bytes))
    }

    @Test
    fun shortBufferIsRejected() {
        val bytes = statistics.serialize()

        assertThrows(IllegalArgumentException::class.java) {
            // One byte short of SERIALIZED_BYTE_COUNT.
            DeviceObjectId.BT_CLASSIC_RX_STATISTICS.deserialize(bytes.sliceArray(0 until bytes.size - 1))
        }
    }

    @Test
    fun qFormatConvertsAtItsBounds() {
        // Eight signed bits, seven of them fraction: steps of 1/128, from -128/128 = -1.0 to
        // 127/128.
        val q07 = QFormatConverter(Q0_7FormatDescriptor())
        assertEquals(-1.0, q07.minLimit, 0.0)
        assertEquals(127.0 / 128, q07.maxLimitSaturated, 0.0)
        assertEquals(-128L, q07.doubleToQ(q07.minLimit))
        assertEquals(127L, q07.doubleToQ(q07.maxLimitSaturated))
        // 1.0 would be raw 128, one above 127, so it saturates to 127.
        assertEquals(127L, q07.doubleToQ(1.0))
        assertEquals(-1.0, q07.qToDouble(-128), 0.0)

        val uq168 = QFormatConverter(UQ16_8FormatDescriptor())
        // The unsigned format clamps negative input to 0.
        assertEquals(0L, uq168.doubleToQ(-0.5))
        // The largest 24-bit raw value is 0xFFFFFF = 16,777,215, and 16,777,215 / 256 =
        // 65535.99609375.
        assertEquals(0xFFFFFFL, uq168.doubleToQ(uq168.maxLimitSaturated))
        assertEquals(65535.99609375, uq168.qToDouble(0xFFFFFF), 0.0)

        // Built from a raw SInt8, Q0_7 reaches exactly its max and min.
        assertEquals(Q0_7.max, Q0_7(SInt8(127)).value, 0.0)
        assertEquals(Q0_7.min, Q0_7(SInt8(-128)).value, 0.0)
        // Built from a double, Q0_7 rejects 1.0 rather than saturating it as the converter does.
        assertThrows(IllegalArgumentException::class.java) { Q0_7(1.0) }
    }
}
