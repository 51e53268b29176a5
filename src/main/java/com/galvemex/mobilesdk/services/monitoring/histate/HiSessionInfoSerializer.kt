/*
 * Lets HiSessionInfo be encoded and decoded in the same form as the native session model it wraps.
 * All three KSerializer members forward to one WrapperSerializer, so the descriptor, encoding and
 * decoding stay consistent with each other.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes HiSessionInfo by delegating to the serializer of the wrapped native model
class HiSessionInfoSerializer : KSerializer<HiSessionInfo> {
    /**
     * Encoding takes the wrapped model out through hiSessionInfo, and decoding wraps the decoded
     * model with the HiSessionInfo constructor, so these two lambdas must stay inverse to each
     * other.
     */
    private val delegate =
        WrapperSerializer(
            underlyingSerializer = com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiSessionInfo.serializer(),
            factoryMethod = { HiSessionInfo(it) },
            underlyingPropertyProvider = { it.hiSessionInfo },
            qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.HiSessionInfo",
        )

    override val descriptor: SerialDescriptor
        get() {
            return delegate.descriptor
        }

    override fun serialize(
        encoder: Encoder,
        value: HiSessionInfo,
    ) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): HiSessionInfo {
        return delegate.deserialize(decoder)
    }
}
