package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage as LdsCategoryUsage
import com.galvemex.mobilesdk.services.monitoring.histate.WrapperSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Internal class that can encode and decode [CategoryUsage] instance.
 *
 * @property delegate The underlying serializer used to delegate serialization and deserialization to the serializer of the wrapped [LdsCategoryUsage].
 */
internal class CategoryUsageSerializer : KSerializer<CategoryUsage> {
    /**
     * The wrapped LdsCategoryUsage serializer handles the data; the constructor reference and
     * getter convert to and from the wrapper. programs is rebuilt from ldsCategoryUsage in the
     * constructor. The string spells CategoryUsage's qualified name and must be updated by hand on
     * a rename.
     */
    private val delegate = WrapperSerializer(
        LdsCategoryUsage.serializer(),
        ::CategoryUsage,
        CategoryUsage::ldsCategoryUsage,
        "com.galvemex.mobilesdk.services.monitoring.hiusage.CategoryUsage"
    )

    /**
     * The descriptor comes from the same delegate as serialize and deserialize, so it describes
     * the shape they actually write.
     */
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: CategoryUsage) =
        delegate.serialize(encoder, value)
}
