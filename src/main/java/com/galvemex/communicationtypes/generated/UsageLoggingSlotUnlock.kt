/*
 * Converts a slot's unlock time and unlock count to and from an eight-byte record of two UInt32
 * values. The values are held as Long and wrapped in UInt32 fields when the object is built.
 * serialize writes those fields in the order declared. deserializeFrom reads them in the same
 * order and unwraps them back to Long. deserializeArrayFrom decodes a run of these records by
 * handing each fixed-size chunk to deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Usage logging slot specific logging information.
 */

 @Serializable
 public data class UsageLoggingSlotUnlock(
 /** Unlock time in seconds spent in slot since last logging reset */
 val secondsOfUnlockTimeSinceLastLoggingReset: Long,
      
 /** Counter of the slot unlocked count since last log reset */
 val unlockCountSinceLastLoggingReset: Long
) : StructureType {
     @Transient
     private val _secondsOfUnlockTimeSinceLastLoggingReset: UInt32 = UInt32(secondsOfUnlockTimeSinceLastLoggingReset)
     @Transient
     private val _unlockCountSinceLastLoggingReset: UInt32 = UInt32(unlockCountSinceLastLoggingReset)

     /**
      * Bytes come out in the byte order passed in, but reading defaults to little-endian. With
      * different orders, 1 written big-endian reads back as 16777216.
      */
     override fun serialize(byteOrder: ByteOrder): Array<Byte> {
         val stream = StreamSerializableStream(byteOrder=byteOrder)
         stream.serialize(_secondsOfUnlockTimeSinceLastLoggingReset)
         stream.serialize(_unlockCountSinceLastLoggingReset)
         return stream.getBytes()
     }

     public companion object {
         /**
          * Two 4-byte UInt32 values.
          */
         public const val SERIALIZED_BYTE_COUNT: Int = 8

         public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingSlotUnlock {
             val stream = StreamSerializableStream(bytes, byteOrder)
             // The read order mirrors serialize. Swapping these two lines would swap the time and
             // the count.
             var secondsOfUnlockTimeSinceLastLoggingReset: Long = UInt32.deserializeFrom(stream).get()
             var unlockCountSinceLastLoggingReset: Long = UInt32.deserializeFrom(stream).get()
             return UsageLoggingSlotUnlock(secondsOfUnlockTimeSinceLastLoggingReset = secondsOfUnlockTimeSinceLastLoggingReset, unlockCountSinceLastLoggingReset = unlockCountSinceLastLoggingReset)
         }

         public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingSlotUnlock> {
             val result = ArrayList<UsageLoggingSlotUnlock>()
             val stream = StreamSerializableStream(bytes, byteOrder)
             // Each record takes SERIALIZED_BYTE_COUNT bytes from the stream, so a count of 2 uses
             // 16 bytes.
             repeat(count) { result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }

             return result.toTypedArray()
         }
     }
}
