/*
 * Packs two adjustment-control settings, the supported set and the hdUi-configured set, into a
 * two-field record and converts it to and from bytes. Each setting travels on the wire as an Enum8
 * built from its value and is turned back into an EndUserAdjustmentControl through
 * createFromValue. deserializeFrom reads the fields in the same order that serialize writes them.
 * deserializeArrayFrom splits a buffer into SERIALIZED_BYTE_COUNT-byte records and decodes them
 * one by one.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
data class EndUserAdjustmentConfig(
    val supportedAdjustments: com.galvemex.communicationtypes.generated.EndUserAdjustmentControl,
    val hdUiConfiguredAdjustments: com.galvemex.communicationtypes.generated.EndUserAdjustmentControl
) : com.galvemex.communicationtypes.controller.StructureType {
    companion object {
        /**
         * Record size that deserializeArrayFrom uses to slice its input. It must match what
         * deserializeFrom consumes per record, or every later record would start at the wrong
         * offset.
         */
        const val SERIALIZED_BYTE_COUNT: kotlin.Int = 2

        fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig {
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            // The field order here must mirror serialize: supportedAdjustments is read first and
            // hdUiConfiguredAdjustments second, both from the same stream.
            val supportedAdjustments = com.galvemex.communicationtypes.generated.EndUserAdjustmentControl.createFromValue(com.galvemex.communicationtypes.controller.internal.Enum8.deserializeFrom(stream).get())
            val hdUiConfiguredAdjustments = com.galvemex.communicationtypes.generated.EndUserAdjustmentControl.createFromValue(com.galvemex.communicationtypes.controller.internal.Enum8.deserializeFrom(stream).get())
            return com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig(
                supportedAdjustments,
                hdUiConfiguredAdjustments
            )
        }

        fun deserializeArrayFrom(bytes: Array<kotlin.Byte>, count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig> {
            val elements = mutableListOf<com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig>()
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // With count 2, the first record comes from bytes 0–1 and the second from bytes
                // 2–3.
                val element = EndUserAdjustmentConfig.deserializeFrom(
                    stream.getBytes(SERIALIZED_BYTE_COUNT),
                    byteOrder
                )
                elements.add(element)
            }
            return elements.toTypedArray()
        }
    }

    // Wire representations of the adjustment controls, used by serialize()
    @kotlinx.serialization.Transient
    private val _supportedAdjustments: com.galvemex.communicationtypes.controller.internal.Enum8 = com.galvemex.communicationtypes.controller.internal.Enum8(supportedAdjustments.value)

    /**
     * Both Enum8 wrappers are built once from the controls' values at construction. They are
     * marked Transient so that kotlinx serialization leaves them out.
     */
    @kotlinx.serialization.Transient
    private val _hdUiConfiguredAdjustments: com.galvemex.communicationtypes.controller.internal.Enum8 = com.galvemex.communicationtypes.controller.internal.Enum8(hdUiConfiguredAdjustments.value)

    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_supportedAdjustments)
        stream.serialize(_hdUiConfiguredAdjustments)
        return stream.getBytes()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EndUserAdjustmentConfig

        if (supportedAdjustments != other.supportedAdjustments) return false
        if (hdUiConfiguredAdjustments != other.hdUiConfiguredAdjustments) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = supportedAdjustments.hashCode()
        // Combines the two field hashes with the multiplier 31, so field order matters: hashes 1
        // and 2 give 31 * 1 + 2 = 33.
        result = 31 * result + hdUiConfiguredAdjustments.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "EndUserAdjustmentConfig(${"supportedAdjustments"}=$supportedAdjustments, ${"hdUiConfiguredAdjustments"}=$hdUiConfiguredAdjustments)"
    }
}
