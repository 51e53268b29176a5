/*
 * Holds the set of optional equipment a device reports, packed as bit flags in the single byte at
 * position 23. from unpacks a byte into an EnumSet by testing each option's bit. toUByte ORs the
 * bits back together, so from(toUByte(x)) returns the same options for any set x.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import java.util.EnumSet

data class DeviceOptions(override val value: EnumSet<DeviceOption>) :
    DescriptorProperty<EnumSet<DeviceOption>>, PublicLogMessage {

    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    override val asUByteArray: UByteArray by lazy { ubyteArrayOf(toUByte()) }

    /**
     * Starts from zero and ORs in each option's value; for PUSH_BUTTON and COIL that is 1 or 4,
     * giving 5.
     */
    fun toUByte(): UByte = value.fold(DeviceOption.NO_OPTION.value) { bytes, option ->
        bytes or option.value
    }.toUByte()

    /**
     * from(10u), binary 1010, yields DIGITAL_VOLUME_CONTROL and MAGNETIC_DETECTOR; bits above 3
     * match no option and are dropped.
     */
    companion object : FromRaw<DeviceOptions> {
        private val metadata = DeviceOptionsMetadata

        fun noOption() = DeviceOptions(EnumSet.noneOf(DeviceOption::class.java))

        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): DeviceOptions {
            // Only the first index of the position range is read; an array with fewer than 24
            // entries makes this indexing throw.
            val property = from(data[metadata.positionRange.first])
            if (property == null && schemaVersion in metadata.versionRange) {
                throw IllegalArgumentException(
                    "${DeviceOptions::class.simpleName} is required for schema version $schemaVersion"
                )
            }
            if (property != null && schemaVersion !in metadata.versionRange) {
                throw IllegalArgumentException(
                    "Schema version $schemaVersion is not supported by ${DeviceOptions::class.simpleName}"
                )
            }
            return property
        }

        // Collects every option whose bit is set in the given byte.
        fun from(id: UByte) = DeviceOption.entries.fold(EnumSet.noneOf(DeviceOption::class.java)) { set, option ->
            set.addIf(option) { (id.toUInt() and it.value) != DeviceOption.NO_OPTION.value }
        }.let(::DeviceOptions)

        // apply returns the same set, which lets from carry one EnumSet through the fold. Because
        // NO_OPTION's value is 0, its bit test is always false, so it never joins a set.
        private fun EnumSet<DeviceOption>.addIf(option: DeviceOption, condition: (DeviceOption) -> Boolean) = apply {
            if (condition(option)) add(option)
        }
    }
}
