/*
 * Gives HiStateInfo the serialized form of the native HiStateInfo model it wraps. The descriptor,
 * serialize and deserialize all forward to one WrapperSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes HiStateInfo by delegating to the serializer of the wrapped native model
class HiStateInfoSerializer : KSerializer<HiStateInfo> {
    /**
     * hiSateInfo unwraps a value for encoding, and the HiStateInfo constructor wraps a decoded
     * model. A round trip therefore gives an equal data class instance whenever the native model
     * round-trips equal.
     */
    private val delegate =
        WrapperSerializer(
            underlyingSerializer = com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateInfo.serializer(),
            factoryMethod = { HiStateInfo(it) },
            underlyingPropertyProvider = { it.hiSateInfo },
            qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.HiStateInfo",
        )

    override val descriptor: SerialDescriptor
        get() {
            return delegate.descriptor
        }

    override fun serialize(
        encoder: Encoder,
        value: HiStateInfo,
    ) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): HiStateInfo {
        return delegate.deserialize(decoder)
    }
}
