package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// This file was auto-generated. Do not edit!

/// The DataStructure associated with the ZoomDirectionAction service.
@Serializable
public data class ZoomDirectionAction (
    /// Unique identifier of the action command. This number should be the same for all repetitions of the same action as it triggers the action only once and does not need to be unique across different action types.
    public val randId: Int,
    /// No audible action feedback on action execution. If set to false an feedback is played inside the hearing aids on execution. Whether a feedback is audible depends on the current volume levels of microphone, applied program and last processed audio signal. In case such a feedback is too loud to be acceptable it can be suppressed by setting this parameter to true. If this parameter is set to 0 (= feedback) the action will not be executed twice in case the result of the first action already lead to the desired target state.
    public val silent: Boolean,
    /// Direction and desired action to be executed.
    public val direction: Direction
    
): StructureType {
    
    /// Construct a ZoomDirectionAction instance from a UInt8 byte array.
    public companion object {

        /// The exact length of the `zoomDirectionAction` which leads do successful parsing.
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        /// Deserialize a `zoomDirectionAction` object with the given type from the given array of bytes.
        /// - Parameters:
        ///   - bytes: the Byte array that will be used for deserialization.
        ///   - byteOrder: the byte order of the bytes in the Byte array. Default is `byteOrder.littleEndian`.
        /// - Returns: the deserialized object.
        /// - Throws: an error, if there were too few bytes to create the object.
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ZoomDirectionAction {
            val bytesStream = StreamSerializableStream(bytes, byteOrder)

            val randId = UInt16.deserializeFrom(bytesStream).get()
            val silent = Bool8.deserializeFrom(bytesStream).get()
            val direction = Direction.createFromValue(Enum8.deserializeFrom(bytesStream).get())
            
            return ZoomDirectionAction(randId, silent, direction)
        }
        
        /// Deserialize an array of `ZoomDirectionAction` objects with the given type from the given array of bytes.
        /// - Parameters:
        ///   - bytes: the Byte array that will be used for deserialization.
        ///   - count: the number of objects to deserialize
        ///   - byteOrder: the byte order of the bytes in the Byte array. Default is `byteOrder.littleEndian`.
        /// - Returns: the deserialized objects in an array.
        /// - Throws: an error, if there were too few bytes to create all the objects.
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ZoomDirectionAction> {
            val result = mutableListOf<ZoomDirectionAction>()
            
            val streamSerializer = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                result.add(ZoomDirectionAction.deserializeFrom(streamSerializer.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }

    /// The UInt16 representation of the `randId` property.
    @Transient
    private val _randId: UInt16 = UInt16(randId)

    /// The Bool8 representation of the `silent` property.
    @Transient
    private val _silent: Bool8 = Bool8(silent)

    /// The Enum8 representation of the `direction` property.
    @Transient
    private val _direction: Enum8 = Enum8(direction.value)
    
    /// Serialize `self` into a byte array by turning each property individually into a byte array and then concatenating them.
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val streamOutput = StreamSerializableStream(byteOrder = byteOrder)
        
        streamOutput.serialize(_randId)
        streamOutput.serialize(_silent)
        streamOutput.serialize(_direction)
        
        return streamOutput.getBytes()
    }
}
