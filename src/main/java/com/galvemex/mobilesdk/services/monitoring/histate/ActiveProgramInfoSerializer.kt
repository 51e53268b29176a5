/*
 * Serializes ActiveProgramInfo by handing every call to a WrapperSerializer. That serializer is
 * set up with the wrapped type's generated serializer, the ActiveProgramInfo constructor as the
 * factory, an accessor for the wrapped value and a qualified name. Encoding works on the inner
 * value, and decoding passes the inner value back through the constructor.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ActiveProgramInfo as LdsActiveProgramInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ActiveProgramInfoSerializer : KSerializer<ActiveProgramInfo> {
    private val delegate =
        WrapperSerializer(
            underlyingSerializer = LdsActiveProgramInfo.serializer(),
            factoryMethod = ::ActiveProgramInfo,
            underlyingPropertyProvider = { it.activeProgramInfo },
            qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.ActiveProgramInfo",
        )

    override fun serialize(
        encoder: Encoder,
        value: ActiveProgramInfo,
    ) {
        delegate.serialize(encoder, value)
    }

    /**
     * Read from the delegate on each access rather than stored here.
     */
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): ActiveProgramInfo {
        return delegate.deserialize(decoder)
    }
}
