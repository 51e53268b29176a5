package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.semantictypes.DataLoggingAdjustment
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// GENERATED CODE. DO NOT EDIT. ///////////////////////////////////////////////

@Serializable
data class UsageLoggingAdjustments(
        val numberOfUserAdjustments: DataLoggingAdjustment
) : StructureType {
    @Transient
    private val _numberOfUserAdjustments = numberOfUserAdjustments.rawValue

    override fun serialize(
            byteOrder: ByteOrder
    ): Array<Byte> {
        return StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(_numberOfUserAdjustments)
        }.getBytes()
    }

    companion object {
        fun deserializeFrom(
                bytes: Array<Byte>,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): UsageLoggingAdjustments {
            return StreamSerializableStream(bytes, byteOrder).run {
                UsageLoggingAdjustments(
                        numberOfUserAdjustments = DataLoggingAdjustment(UInt24.deserializeFrom(this))
                )
            }
        }

        fun deserializeArrayFrom(
                bytes: Array<Byte>,
                count: Int,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<UsageLoggingAdjustments> {
            return mutableListOf<UsageLoggingAdjustments>()
                    .apply {
                        StreamSerializableStream(bytes, byteOrder).run {
                            (0 until count).forEach { _ ->
                                deserializeFrom(
                                        getBytes(UsageLoggingAdjustments.SERIALIZED_BYTE_COUNT),
                                        byteOrder
                                ).let { add(it) }
                            }
                        }
                    }
                    .toTypedArray()
        }

        const val SERIALIZED_BYTE_COUNT: Int = 3
    }
}
