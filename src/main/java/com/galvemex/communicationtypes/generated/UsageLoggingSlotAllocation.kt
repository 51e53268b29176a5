/*
 * Converts a pair of foreign keys to and from a two-byte record, with the situation key first and
 * the scenario context key second. Construction copies each key's raw UInt8 into a transient
 * field, serialize writes those fields in order, and deserializeFrom reads them back in the same
 * order. deserializeArrayFrom cuts a buffer into fixed-size chunks and decodes each chunk with
 * deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Contains structure for Usage Logging Slot Allocation.
 */

 @Serializable
 public data class UsageLoggingSlotAllocation(
 /** Situation foreign key*/
 val situationForeignKey: ForeignKey,
      
 /** Scenario context foreign key*/
 val scenarioContextForeignKey: ForeignKey
) : StructureType {
     @Transient
     private val _situationForeignKey: UInt8 = situationForeignKey.rawValue
     @Transient
     private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue

     /**
      * The write order sets the byte layout and must match the read order in deserializeFrom.
      */
     override fun serialize(byteOrder: ByteOrder): Array<Byte> {
         val stream = StreamSerializableStream(byteOrder=byteOrder)
         stream.serialize(_situationForeignKey)
         stream.serialize(_scenarioContextForeignKey)
         return stream.getBytes()
     }

     public companion object {
         /**
          * One UInt8 for each of the two keys.
          */
         public const val SERIALIZED_BYTE_COUNT: Int = 2

         public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingSlotAllocation {
             val stream = StreamSerializableStream(bytes, byteOrder)
             var situationForeignKey: ForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
             var scenarioContextForeignKey: ForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
             return UsageLoggingSlotAllocation(situationForeignKey = situationForeignKey, scenarioContextForeignKey = scenarioContextForeignKey)
         }

         public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingSlotAllocation> {
             val result = ArrayList<UsageLoggingSlotAllocation>()
             val stream = StreamSerializableStream(bytes, byteOrder)
             // Each pass asks the stream for SERIALIZED_BYTE_COUNT bytes, so a count of 3 reads 6
             // bytes.
             repeat(count) { result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }

             return result.toTypedArray()
         }
     }
}
