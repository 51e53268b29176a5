package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.EnvironmentCategory as LdsEnvironmentCategory
import com.galvemex.mobilesdk.services.monitoring.histate.WrapperSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Internal class that can encode and decode [EnvironmentCategory] instance.
 *
 * @property delegate The underlying serializer used to delegate serialization and deserialization to the serializer of the wrapped [LdsEnvironmentCategory].
 */
internal class EnvironmentCategorySerializer : KSerializer<EnvironmentCategory> {
    /**
     * The wrapped LdsEnvironmentCategory serializer handles the data; the constructor reference
     * and getter convert to and from the wrapper. The three CategoryUsage properties are rebuilt
     * from ldsEnvironmentCategory in the constructor. The string spells EnvironmentCategory's
     * qualified name and must be updated by hand on a rename.
     */
    private val delegate = WrapperSerializer(
        LdsEnvironmentCategory.serializer(),
        ::EnvironmentCategory,
        EnvironmentCategory::ldsEnvironmentCategory,
        "com.galvemex.mobilesdk.services.monitoring.hiusage.EnvironmentCategory"
    )

    /**
     * The descriptor comes from the same delegate as both directions, so it matches the encoded
     * shape.
     */
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: EnvironmentCategory) =
        delegate.serialize(encoder, value)
}
